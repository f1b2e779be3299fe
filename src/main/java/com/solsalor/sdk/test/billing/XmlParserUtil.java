package com.solsalor.sdk.test.billing;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the contract of objects that the simulated billing loads from XML.
 */
public final class XmlParserUtil {

    private XmlParserUtil() {}

    /**
     * An object read from one XML element: xmlTagName names the element, parseXml reads its
     * attributes, validateXml throws IllegalArgumentException when the result is unusable.
     */
    public interface IXmlParser {

        void parseXml(XmlPullParser parser, String ns) throws Exception;

        void validateXml();

        String xmlTagName();
    }
}
