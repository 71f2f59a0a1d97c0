/*
 * Sends HTTP POST requests to addresses passed through ServerAddress.resolve and returns the
 * response body as a string. postForm sends URL-encoded fields through a shared Apache HttpClient
 * and lets IOException escape unchecked by way of rethrowUnchecked. postMultipart builds a
 * multipart/form-data body by hand over HttpURLConnection: text fields first, then files, then the
 * closing boundary.
 */
package com.android.qqxd.p2psmalloan.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.obvalin.mobileframe.util.ServerAddress;

/**
 * HTTP连接的帮助类
 */
public final class HttpUtils
{
	/**
	 * 基础Url
	 */
	@SuppressWarnings("unused")
	private static URL baseUrl = null;
	/**
	 * 基础HttpClient实例
	 */
	private static HttpClient httpClient = null;
	/**运行时日志标签名*/
	@SuppressWarnings({ "unused" })
	private static String TAG = "HttpUtils";

	/**
	 * 默认构造器
	 */
	public HttpUtils()
	{
		// postForm reads this static client, which is assigned only here. An HttpUtils instance
		// must therefore be created before the first postForm call, and each new instance replaces
		// the shared client.
		httpClient = new DefaultHttpClient();
	}

	/**
	 * 提交表单信息
	 * @param url	目标页面的地址
	 * @param parameters	表单信息
	 * @return	返回服务器的响应的HTML
	 */
	public static String postForm(String url, List<NameValuePair> parameters)
	{
		try
		{
			/**配置httpPost实例并传入表单*/
			HttpPost httpPost = new HttpPost(ServerAddress.resolve(url));
			HttpParams httpParams = httpPost.getParams();
			// Only the connect timeout is set here, at 8000 ms.
			HttpConnectionParams.setConnectionTimeout(httpParams, 8000);
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			// Any status other than 200 yields null, so callers must handle a null body as well as
			// an exception.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				return EntityUtils.toString(response.getEntity());
			}
			return null;
		}
		catch (IOException e)
		{
			// 不声明受检异常，直接向上抛出
			throw HttpUtils.<RuntimeException>rethrowUnchecked(e);
		}
	}

	/**
	 * Casts to the type parameter, which is erased at run time, so the checked IOException is
	 * thrown unchanged without a throws clause. The RuntimeException return type only lets callers
	 * write throw, and the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	/**
	 * POST请求方式实现客户端文件的上传
	 * @param requestUrl	请求Url
	 * @param params	表单参数，不可以为Null
	 * @param files	文档数据，可以为Null
	 * @return	返回服务器的响应的HTML
	 * @throws IOException	可能出现的异常
	 */
	public static String postMultipart(String requestUrl, Map<String, String> params, Map<String, File> files) throws IOException
	{
		// A fresh random UUID per call separates the parts in the body and is repeated in the
		// Content-Type header below.
		String BOUNDARY = UUID.randomUUID().toString();
		HttpURLConnection urlConnection = (HttpURLConnection) new URL(ServerAddress.resolve(requestUrl)).openConnection();
		urlConnection.setConnectTimeout(10000);
		urlConnection.setDoInput(true);
		urlConnection.setDoOutput(true);
		urlConnection.setUseCaches(false);
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("connection", "keep-alive");
		urlConnection.setRequestProperty("Charsert", "UTF-8");
		String CONTENT_TYPE = "multipart/form-data";
		urlConnection.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
		/**连接已建立，开始拼装输出流*/
		StringBuilder sb = new StringBuilder();
		/**遍历key-value*/
		for (Map.Entry<String, String> entry : params.entrySet())
		{
			// Each text field becomes one part: a --boundary line, headers ending in a blank line,
			// the value, then CRLF. params must not be null, because it is iterated directly.
			sb.append("--").append(BOUNDARY).append("\r\n");
			sb.append("Content-Disposition: form-data; name=" + "\"" + entry.getKey() + "\"" + "\r\n");
			sb.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
			sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
			sb.append("\r\n");
			sb.append(entry.getValue());
			sb.append("\r\n");
		}
		DataOutputStream os = null;
		BufferedReader br = null;
		try
		{
			os = new DataOutputStream(urlConnection.getOutputStream());
			os.write(sb.toString().getBytes());
			// files may be null, in which case only the text parts and the closing boundary are
			// sent.
			if (files != null)
			{
				/** 发送文件数据 */
				for (Map.Entry<String, File> entry : files.entrySet())
				{
					StringBuilder sb1 = new StringBuilder();
					// A file part uses the map key as the field name and the file's own name as
					// filename, followed by its raw bytes in 1 KB chunks.
					sb1.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue().getName() + "\"" + "\r\n");
					sb1.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n");
					sb1.append("\r\n");
					os.write(("--" + BOUNDARY + "\r\n").getBytes());
					os.write(sb1.toString().getBytes());
					InputStream is = new FileInputStream(entry.getValue());
					try
					{
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = is.read(buffer)) != -1)
							os.write(buffer, 0, len);
					}
					finally
					{
						is.close();
					}
					os.write("\r\n".getBytes());
				}
			}
			/**请求结束标志*/
			byte[] end_data = (("--" + BOUNDARY + "--").toString() + "\r\n").getBytes();
			// The closing boundary ends with -- and terminates the body; the response is read only
			// after the body is flushed.
			os.write(end_data);
			os.flush();
			/**读取响应内容*/
			br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
			StringBuffer result = new StringBuffer();
			int n;
			// The response is read one char at a time as UTF-8 until end of stream; an error
			// status makes getInputStream throw an IOException instead.
			while ((n = br.read()) != -1)
				result.append((char) n);
			return result.toString();
		}
		finally
		{
			if (br != null)
				br.close();
			if (os != null)
				os.close();
			// The reader and the stream are closed and the connection is released whether the
			// method returns or throws.
			urlConnection.disconnect();
		}
	}
}
