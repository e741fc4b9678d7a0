/*
 * Turns XML responses into beans by reflection. Every node named "element" becomes one fresh bean.
 * Each of its child elements is copied into the bean field whose declared name equals the tag
 * name, through BeanRefUtil.setFieldValue. parseXMLByServerBean returns the full list of
 * ServerBeans. parseXMLByRegister builds SuccessBeans in the same way but returns only the first
 * one's FLAG. On a parse exception both print the stack trace and return what had been collected.
 */
package com.zalrotix.itmaintainpro.moduel.login.xmlservice;

import com.zalrotix.itmaintainpro.common.tool.BeanRefUtil;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SuccessBean;
import com.zalrotix.itmaintainpro.moduel.login.bean.ServerBean;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功能：登陆相关服务类
 */
public class LoginXmlDomService extends BaseXmlDomService {
    /**
     * Returns an empty list when the response has no element nodes. If parsing fails partway, the
     * beans already added are returned.
     */
    public List<ServerBean> parseXMLByServerBean(String result) {
        InputStream is = ComUtils.getStringStream(result);

        List<ServerBean> list = new ArrayList<>();
        ServerBean bean;
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();
        try {

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element root = document.getDocumentElement();

            NodeList eNodes = root.getElementsByTagName("element");

            for (int i = 0; i < eNodes.getLength(); i++) {
                // A new bean for each element node keeps values from leaking between entries; tags
                // absent from an entry leave its fields null.
                bean = new ServerBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        // The map gets at most one entry per child element, and setFieldValue runs
                        // once per child even when no field matched and the map is empty.
                        Map<String, String> map = new HashMap<>();
                        // getDeclaredFields includes private fields but not inherited ones. The
                        // field list is fetched again for every child element.
                        Field[] field = ServerBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            // The match is exact: <SERVERIP> fills field SERVERIP, but <serverip>
                            // or <ServerIp> is ignored.
                            if (name.equals(element.getNodeName())) {
                                map.put(name,
                                        getElemetValue(element));
                            }
                        }
                        BeanRefUtil.setFieldValue(bean, map);
                    }
                }

                // The bean is added even when none of its children matched a field, so the list
                // length equals the number of element nodes parsed.
                list.add(bean);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Returns the FLAG of the first element node only. With two element nodes, the second bean is
     * built but never read; with none, or when parsing fails before any is added, the result is
     * null.
     */
    public String parseXMLByRegister(String result) {
        InputStream is = ComUtils.getStringStream(result);

        List<SuccessBean> list = new ArrayList<>();
        SuccessBean bean;
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element root = document.getDocumentElement();

            NodeList eNodes = root.getElementsByTagName("element");

            for (int i = 0; i < eNodes.getLength(); i++) {
                bean = new SuccessBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        Map<String, String> map = new HashMap<String, String>();
                        Field[] field = SuccessBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            if (name.equals(element.getNodeName())) {
                                map.put(name,
                                        getElemetValue(element));
                            }
                        }
                        BeanRefUtil.setFieldValue(bean, map);

                    }
                }


                list.add(bean);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // list.get(0) is reached only when at least one bean was added, so an empty response gives
        // null instead of an exception.
        return list.isEmpty() ? null : list.get(0).getFLAG();

    }
}
