/*
 * Uploads one file as a multipart/form-data POST and returns the response text. uploadFile
 * resolves the path through ServerAddress and signs the query string when there is one. It then
 * writes a single part named img followed by the closing boundary, and reads the body only on HTTP
 * 200. It returns null when the output stream cannot be opened or an exception reaches the outer
 * catch. It returns an empty string when imageFile is null or the status is not 200.
 */
package com.obvalin.innervation.util;

import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.UUID;

public final class MultipartUploader {
	@SuppressWarnings("unused")
	public static String uploadFile(File imageFile, String urlPath) {
		StringBuilder str = new StringBuilder();
		String end = "\r\n";
		String twoHyphens = "--";
		// A random UUID makes it unlikely that the boundary appears inside the file bytes.
		String boundary = UUID.randomUUID().toString();
		/*
		 * 通过一个特定的分割符,给这个特定的数据定个范围
		 * 它由一个结束符和一个紧接着结束符的定界符组成,结束符排除最前面的“--”之后就是定界符了,这个是需要自己设定的,
		 * 也是惟一确定分界线的标准,但是不能为空字符串,另外,这个结束符必须是在数据内容中没有的字符串， 所以设置定界符最好是由数字或字母及减号组成
		 */
		HttpURLConnection httpURLConnection = null;
		DataOutputStream dos = null;
		try {
			URL url = new URL(ServerAddress.resolve(urlPath));
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setReadTimeout(10000); // 设置超时时间
			httpURLConnection.setConnectTimeout(10000);
			httpURLConnection.setDoInput(true); // 允许输入流
			httpURLConnection.setDoOutput(true); // 允许输出流
			httpURLConnection.setUseCaches(false); // 不允许使用缓存
			httpURLConnection.setRequestMethod("POST"); // 请求方式

			// 上传数据是以经过签名的密文形式上传
			if (urlPath.indexOf("?") > 0) {
				String plainTempUrl = urlPath.substring(urlPath.indexOf("?") + 1);
				String signUrl;
				try {
					// If the charset is unsupported, the raw encoded text is signed instead.
					signUrl = URLDecoder.decode(plainTempUrl, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					signUrl = plainTempUrl;
				}
				String signTemp = SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, signUrl));
				httpURLConnection.addRequestProperty("sign", signTemp);
				httpURLConnection.addRequestProperty("machinekey", SplashActivity.androidId);
			}
			httpURLConnection.setRequestProperty("Charset", "utf-8"); // 设置编码
			httpURLConnection.setRequestProperty("connection", "keep-alive");
			httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + boundary);

			if (imageFile != null) {
				/**
				 * 当文件不为空，把文件包装并且上传
				 */
				try {
					dos = new DataOutputStream(httpURLConnection.getOutputStream());
				} catch (Exception e) {
					// Returning here still runs the outer finally, which disconnects the
					// connection.
					return null;
				}

				StringBuffer sb = new StringBuffer();
				// The body follows multipart layout: "--boundary" and CRLF, the part headers, a
				// blank line, the raw file bytes, a CRLF, then "--boundary--" and CRLF to close
				// it.
				sb.append(twoHyphens).append(boundary).append(end);
				sb.append("Content-Disposition: form-data; name=\"img\"; filename=\"" + imageFile.getName() + "\"" + end);
				sb.append("Content-Type: application/octet-stream; charset=utf-8" + end);
				sb.append(end);
				dos.write(sb.toString().getBytes());
				InputStream is = new FileInputStream(imageFile);
				// Copies the file in 1024-byte chunks, and the finally closes the file even if a
				// write throws.
				byte[] bytes = new byte[1024];
				int len = 0;
				try {
					while ((len = is.read(bytes)) != -1) {
						dos.write(bytes, 0, len);
					}
				} finally {
					is.close();
				}
				dos.write(end.getBytes());
				sb = new StringBuffer();
				sb.append(twoHyphens).append(boundary).append(twoHyphens).append(end);
				dos.write(sb.toString().getBytes());
				dos.flush();

				// Sends the request and blocks until the status arrives or the 10-second read
				// timeout ends it.
				int resultCode = httpURLConnection.getResponseCode();
				String responseLog = "response code:" + resultCode;
				if (resultCode == 200) {
					InputStream inputStream = httpURLConnection.getInputStream();
					BufferedReader reader = null;
					String line = null;
					try {
						// Each line gets '\n' appended, so the result ends with a newline and CRLF
						// line endings become LF. A read error keeps the lines already read.
						reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
						while ((line = reader.readLine()) != null) {
							str.append(line).append("\n");
						}
					} catch (IOException e) {
						// 读取失败时返回已读到的内容
					} finally {
						// Closing the reader also closes the stream under it, so the stream is
						// closed directly only when the reader was never made.
						try {
							if (reader != null) {
								reader.close();
							} else {
								inputStream.close();
							}
						} catch (IOException e) {
						}
					}

					responseLog = "result : " + str;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
				}
			}
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return str.toString();
	}
}
