// Stand-in for the host platform's XML parser: on Android the app's SAX handlers get each element's
// local name; the JVM's default factory only gives it with namespace awareness on. Tests and the
// start command name this factory in the system property javax.xml.parsers.SAXParserFactory.
package com.obvalin.innervation.stub;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class NamespaceAwareSaxFactory extends SAXParserFactory {
    private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

    public NamespaceAwareSaxFactory() {
        jvm.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jvm.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        jvm.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jvm.getFeature(name);
    }
}
