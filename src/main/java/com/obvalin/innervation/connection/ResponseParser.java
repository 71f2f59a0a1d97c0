/*
 * Fetches and parses server responses on the calling thread. fetchXml and fetchJson open an
 * HttpURLConnection to the resolved URL and add sign and machinekey headers when the URL has a
 * query string. They read the body with readStream and pass it to a caller-supplied BaseParser
 * (SAX) or JsonParser, whose accumulated ResponseObject is returned. parseXmlData and parseXmlText
 * parse text already in hand. Exceptions are printed rather than thrown, so callers get whatever
 * the handler held when the failure happened.
 */
package com.obvalin.innervation.connection;

import android.text.TextUtils;

import com.obvalin.innervation.activity.SplashActivity;
import com.obvalin.innervation.model.ResponseObject;
import com.obvalin.innervation.parser.BaseParser;
import com.obvalin.innervation.parser.JsonParser;
import com.obvalin.innervation.session.AppConstants;
import com.obvalin.innervation.util.Hashing;
import com.obvalin.innervation.util.SignUtil;
import com.obvalin.mobileframe.util.ServerAddress;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class ResponseParser {
    
	public static ResponseObject parseXmlData(BaseParser handler, String xml) {
        // Null or empty text skips parsing, but the handler's response object is still returned
        // with data set to the raw input.
        if(!TextUtils.isEmpty(xml)) {
        	try {
        		InputStream input = new ByteArrayInputStream(xml.getBytes("utf-8"));
        		SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XMLReader reader = parser.getXMLReader();
                // The resolver is installed before parse so that external entity references
                // resolve to empty content.
                blockExternalEntities(reader);
                reader.setContentHandler(handler);
                reader.parse(new InputSource(input));
            	
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        ResponseObject response = handler.getRespObject();
        response.data = xml;
        
		return response;
	}
	
    public static ResponseObject fetchXml(String url, BaseParser handler) {
    	// Starts as "" so a failed fetch leads parseXmlData to skip parsing and return the
    	// handler's unfilled object with data "".
    	String xml = "";
    	try {
    		HttpURLConnection conn = (HttpURLConnection) (new URL(ServerAddress.resolve(url))).openConnection();
    		// The query is signed only when "?" comes after at least one character; its
    		// URL-decoded text is hashed, matching NwConnect's POST signing over raw values, so
    		// "/a?x=1%202" signs "x=1 2".
    		if(url.indexOf("?") > 0) {
    			String param = url.substring(url.indexOf("?") + 1);
				try {
					param = URLDecoder.decode(param, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
        		param = SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, param));
        		conn.addRequestProperty("sign", param);
        		conn.addRequestProperty("machinekey", SplashActivity.androidId);
			}
			conn.addRequestProperty("X-Frame-Options", "SAMEORIGIN");
    		conn.setDoInput(true);  
            conn.setDoOutput(true); 
            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(15 * 1000);
            try {
                InputStream inputStream = conn.getInputStream();
                try {
                    xml = readStream(inputStream);
                } finally {
                    inputStream.close();
                }
            } finally {
                conn.disconnect();
            }
    	} catch (Exception ex) {
    		ex.printStackTrace();
		}
        
        return ResponseParser.parseXmlData(handler, xml);
    }
    
	public static ResponseObject fetchJson(String url, JsonParser handler) {
		
		try {
    		HttpURLConnection conn = (HttpURLConnection) (new URL(ServerAddress.resolve(url))).openConnection();
    		if(url.indexOf("?") > 0) {
    			String param = url.substring(url.indexOf("?") + 1);
				try {
					param = URLDecoder.decode(param, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
        		param = SignUtil.encode(Hashing.hmacMd5(AppConstants.signKey, param));
        		conn.addRequestProperty("sign", param);
        		conn.addRequestProperty("machinekey", SplashActivity.androidId);
			}
    		conn.addRequestProperty("X-Frame-Options", "SAMEORIGIN");
    		conn.setDoInput(true);  
            conn.setDoOutput(true); 
            conn.setReadTimeout(15 * 1000);
			conn.setConnectTimeout(15 * 1000);
			try {
				InputStream inputStream = conn.getInputStream();
				String json;
				try {
					json = readStream(inputStream);
				} finally {
					inputStream.close();
				}
				// Only reached after a successful read; if connecting or reading fails, the
				// handler's response object is returned as it stood.
				handler.parseBase(json);
			} finally {
				conn.disconnect();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return handler.getResponseObject();
	}
	
	/*
	 * 将输入流按UTF-8逐行读取为字符串
	 */
	public static String readStream(InputStream inStream) {
		// Each line is followed by "\n", so "a\nb" becomes "a\nb\n" with a trailing newline added;
		// an IOException stops reading and returns what was gathered so far, and closing the
		// stream is left to the caller.
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inStream, "UTF-8"));
			String temp = null;
			while ((temp = reader.readLine()) != null) {
				sb.append(temp).append("\n");
			}
		} catch (IOException e) {
			System.out.println("converts failed.");
		}
		return sb.toString();
	}
	
    public static ResponseObject parseXmlText(String data, BaseParser handler) {
        // Unlike parseXmlData, there is no empty check and data is not copied into the response;
        // null or empty input fails inside the try, and the failure is only printed.
        try {
        	InputStream input = new ByteArrayInputStream(data.getBytes("utf-8"));
    		SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            blockExternalEntities(reader);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(input));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return handler.getRespObject();
    }

    // Resolve every external entity to empty content so a response cannot pull in outside resources
    private static void blockExternalEntities(XMLReader reader) {
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }
}
