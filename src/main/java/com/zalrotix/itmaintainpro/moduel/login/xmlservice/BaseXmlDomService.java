/*
 * Shared DOM helpers for XML responses that list their records as nodes named "element".
 * getElemetValue reads the text of an element's first child and is reused by the
 * LoginXmlDomService subclass. parseListCount parses a whole response string and takes a number
 * from COUNT children.
 */
package com.zalrotix.itmaintainpro.moduel.login.xmlservice;

import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.FU;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功能：XML的基类
 */
public class BaseXmlDomService {

    /**
     * Returns "" when the element has no child, as in <COUNT/>. Otherwise only the first child
     * node is read, so a value split by a comment yields just the first part.
     */
    public static String getElemetValue(Element element) {
        return element.getFirstChild() == null ? "" : ComUtils
                .getStrExceptNull(element.getFirstChild().getNodeValue());
    }


    /**
     * When several element nodes contain COUNT, the last one wins. With no COUNT child, or when
     * parsing throws, the result stays 0 after the stack trace is printed.
     */
    public int parseListCount(String result) {
        int totalPage = 0;
        InputStream is = ComUtils.getStringStream(result);

        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();
        try {

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element root = document.getDocumentElement();
            // getElementsByTagName matches descendants at any depth, so nested "element" nodes are
            // scanned too, in document order.
            NodeList eNodes = root.getElementsByTagName("element");

            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    // Skips text nodes such as the whitespace between tags, so only child elements
                    // reach the name switch.
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        switch (element.getNodeName()) {
                            case "COUNT": {
                                String jsonStr = getElemetValue(element);
                                totalPage = FU.paseInt(jsonStr);
                                break;
                            }
                        }
                    }
                }

            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPage;
    }
}
