/*
 * Turns XML response strings into lists of beans for the "me" module. Every public method follows
 * the same sequence. It wraps the string in a stream and parses it with DOCTYPE declarations
 * refused. It then collects every node named "element" and inspects each one's direct child
 * elements. Some methods find one named child whose text is an escaped JSON array and turn each
 * array item into a bean with Gson; the others build one bean per "element" node and copy each
 * child whose tag equals a declared field name through BeanRefUtil. The methods keep no state in
 * fields of this class, because each call builds its own factory and parser. Failures are printed
 * and whatever list was built so far is returned instead of an exception.
 */
package com.zalrotix.itmaintainpro.moduel.me.xmlservice;

import com.zalrotix.itmaintainpro.common.tool.BeanRefUtil;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.moduel.login.xmlservice.BaseXmlDomService;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.BigQABean;
import com.zalrotix.itmaintainpro.moduel.me.bean.FocusManBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.GoodsInfoBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.PERSONNELAREA;
import com.zalrotix.itmaintainpro.moduel.me.bean.PERSONNELINFO;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinAnswer;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinDetailsBean;
import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FILE_NAME     ： MeXmlDomService.java
 * DESCRIPTION    ：这个类面向字符串流的输入，并输出对应的数组里面的Bean。
 */
public  class MeXmlDomService extends BaseXmlDomService {


    /**
     * Returns one PERSONNELINFO per JSON array item found in direct children named PERSONNELINFO
     * under each "element" node. Beans follow document order, then array order, and several
     * matching children simply append more beans. Input that is not well-formed XML gives an empty
     * list, and an exception partway returns only the beans built before it.
     */
    public List<PERSONNELINFO> parsePERSONNELINFO(String result)
    {
        // The stream is closed only on the success path below; the catch block skips the close.
        InputStream is = ComUtils.getStringStream(result);
        List<PERSONNELINFO> list = new ArrayList<PERSONNELINFO>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            // Setting the feature throws on a parser that does not support it. That exception is
            // swallowed, so parsing still goes ahead with the factory's default settings instead
            // of aborting.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            // Malformed XML, or a DOCTYPE when the feature was accepted, makes parse throw.
            // Control then jumps to the catch with the list still empty.
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            // getElementsByTagName matches "element" nodes at any depth below the root, not only
            // direct children, and returns them in document order. Nested "element" nodes are
            // therefore visited as well.
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                // Only direct children are scanned. Whitespace and text between tags show up here
                // as non-element nodes, which the type check below skips.
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        if ("PERSONNELINFO".equals(element.getNodeName()))
                        {

                            // getElemetValue is inherited from BaseXmlDomService. The text it
                            // returns is expected to hold a JSON array whose quotes are
                            // backslash-escaped and whose inner arrays may be wrapped in quotes as
                            // strings.
                            String jsonStr = getElemetValue(element);
                            // Worked example: the text [{\"ID\":\"1\",\"SUB\":\"[2,3]\"}] loses
                            // every backslash and becomes [{"ID":"1","SUB":"[2,3]"}]. Dropping the
                            // quote-bracket pairs then gives [{"ID":"1","SUB":[2,3]}], so the
                            // quoted inner array becomes a real one. Every backslash in the text
                            // is removed, including any inside values, and every "[ or ]" sequence
                            // is rewritten wherever it occurs.
                            String jsonStrParse = jsonStr.replace("\\", "")
                                    .replace("\"[", "[")
                                    .replace("]\"", "]");
                            // A payload that is not a JSON array makes this constructor throw a
                            // JSONException, which the outer catch turns into an early return.
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for(int j = 0;j<jay.length();j++)
                            {
                                // optJSONObject returns null for an item that is not an object;
                                // toString then throws and parsing stops with the beans gathered
                                // so far. Gson fills fields whose names match the JSON keys,
                                // ignores unknown keys and leaves absent fields at their defaults.
                                PERSONNELINFO bean = new Gson().fromJson(jay.optJSONObject(j).toString(), PERSONNELINFO.class);
                                list.add(bean);
                            }

                        }

                    }
                }


            }
            // Reached only when nothing above threw.
            is.close();

        } catch (Exception e) {
            // XML, JSON and Gson errors alike are printed and swallowed. A caller therefore cannot
            // tell a failed parse from an empty or partial result.
            e.printStackTrace();

        }
        return list;
    }


    /*
        适用于PERSONNELAREA Bean
     */
    public List<PERSONNELAREA> parseXMLByPERSONNELAREA(String result)
    {
        // Unlike the JSON-based methods, this builds exactly one PERSONNELAREA per "element" node
        // and fills it field by field from the child tags. The result size equals the number of
        // "element" nodes found, even for nodes with no matching children.
        InputStream is = ComUtils.getStringStream(result);
        List<PERSONNELAREA> list = new ArrayList<PERSONNELAREA>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                // One fresh bean per "element" node. It is added after all of that node's children
                // are processed, even when none of them matched a field.
                PERSONNELAREA bean = new PERSONNELAREA();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                    Element element = (Element) cnode;
                    // A new map is made for each child element, so each setFieldValue call
                    // receives at most one entry. Field names within one class are unique, so a
                    // tag name can match at most one field.
                    Map<String, String> map = new HashMap<String, String>();

                    // getDeclaredFields lists only fields declared on PERSONNELAREA itself, so
                    // tags named after inherited fields are never copied. The comparison is
                    // case-sensitive: a child tag must be spelled exactly like the field.
                    Field[] field = PERSONNELAREA.class.getDeclaredFields();
                    for (int j = 0; j < field.length; j++) {
                        String name = field[j].getName();
                        if (name.equals(element.getNodeName()))
                        {
                            map.put(name, getElemetValue(element));
                        }


                    }
                    // Called even when the map is empty because the child tag matched no field.
                    // How the string value is converted to the field's type is left to
                    // BeanRefUtil.
                    BeanRefUtil.setFieldValue(bean, map);
                }
                }
                // Added only after its child loop, so an exception while filling this bean loses
                // it and every later "element" node.
                list.add(bean);
            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }

    /**
     * Same field-by-field mapping as parseXMLByPERSONNELAREA, producing one AddressBean per
     * "element" node.
     */
    public List<AddressBean> parseXMLByAddressBean(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<AddressBean> list = new ArrayList<AddressBean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                AddressBean bean = new AddressBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        Map<String, String> map = new HashMap<String, String>();

                        // Matching uses AddressBean's own declared fields. The reflection lookup
                        // is repeated for every child element of every node.
                        Field[] field = AddressBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            if (name.equals(element.getNodeName()))
                            {
                                map.put(name, getElemetValue(element));
                            }


                        }
                        BeanRefUtil.setFieldValue(bean, map);
                    }
                }
                // The list order follows the document order of the "element" nodes.
                list.add(bean);
            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }


    /**
     * Same JSON-array path as parsePERSONNELINFO, but the payload sits in children tagged
     * DETAILINFO and each array item becomes a BigQABean.
     */
    public List<BigQABean> parseBigQABean(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<BigQABean> list = new ArrayList<BigQABean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        // parseFocusManBean also reads DETAILINFO children. Which bean type a
                        // DETAILINFO payload turns into depends only on which of the two methods
                        // is called.
                        if ("DETAILINFO".equals(element.getNodeName()))
                        {

                            String jsonStr = getElemetValue(element);
                            String jsonStrParse = jsonStr.replace("\\", "")
                                    .replace("\"[", "[")
                                    .replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for(int j = 0;j<jay.length();j++)
                            {
                                // Items from all DETAILINFO children of all "element" nodes go
                                // into one flat list, so beans from different nodes are not
                                // grouped.
                                BigQABean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), BigQABean.class);
                                list.add(bean);
                            }

                        }

                    }

                }


            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }

    /**
     * JSON-array path reading GOODSLIST children, one GoodsInfoBean per array item.
     * parseXMLByVCionExchange yields the same bean type from per-field child tags instead.
     */
    public List<GoodsInfoBean> parseGoodsInfoBean(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<GoodsInfoBean> list = new ArrayList<GoodsInfoBean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        if ("GOODSLIST".equals(element.getNodeName()))
                        {

                            String jsonStr = getElemetValue(element);
                            // Same unescape as in parsePERSONNELINFO. A plain JSON array with no
                            // backslashes passes through unchanged unless one of its string values
                            // begins with [ or ends with ].
                            String jsonStrParse = jsonStr.replace("\\", "")
                                    .replace("\"[", "[")
                                    .replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for(int j = 0;j<jay.length();j++)
                            {
                                // Each array item becomes its own bean, so one GOODSLIST payload
                                // can add many goods to the list.
                                GoodsInfoBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), GoodsInfoBean.class);
                                list.add(bean);
                            }

                        }

                    }

                }


            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }


    /**
     * JSON-array path reading DETAILINFO children, turning each array item into a FocusManBean.
     */
    public List<FocusManBean> parseFocusManBean(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<FocusManBean> list = new ArrayList<FocusManBean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        if ("DETAILINFO".equals(element.getNodeName()))
                        {

                            String jsonStr = getElemetValue(element);
                            String jsonStrParse = jsonStr.replace("\\", "")
                                    .replace("\"[", "[")
                                    .replace("]\"", "]");
                            // An empty array [] adds nothing and raises no error, so the method
                            // can return an empty list on success.
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for(int j = 0;j<jay.length();j++)
                            {
                                FocusManBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), FocusManBean.class);
                                list.add(bean);
                            }

                        }

                    }

                }


            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }




    /**
     * Per-field path producing one VCoinDetailsBean per "element" node. parseVCoinDetailsBean
     * builds the same type from an OPTIONLIST JSON array instead, so the caller must pick the
     * method that matches the response shape.
     */
    public List<VCoinDetailsBean> parseXMLByVCoinDetailsBean(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<VCoinDetailsBean> list = new ArrayList<VCoinDetailsBean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                VCoinDetailsBean bean = new VCoinDetailsBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                    Element element = (Element) cnode;
                    Map<String, String> map = new HashMap<String, String>();

                    // Only child tags spelled like VCoinDetailsBean's declared fields are copied;
                    // all other tags are ignored.
                    Field[] field = VCoinDetailsBean.class.getDeclaredFields();
                    for (int j = 0; j < field.length; j++) {
                        String name = field[j].getName();
                        if (name.equals(element.getNodeName()))
                        {
                            map.put(name, getElemetValue(element));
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
        return list;
    }


    /**
     * Per-field path producing one VCoinAnswer per "element" node.
     */
    public List<VCoinAnswer> parseXMLByVCoinAnswer(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<VCoinAnswer> list = new ArrayList<VCoinAnswer>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                VCoinAnswer bean = new VCoinAnswer();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        Map<String, String> map = new HashMap<String, String>();

                        // As in the other per-field methods, each child is checked against every
                        // declared field of VCoinAnswer, and at most one of them can match.
                        Field[] field = VCoinAnswer.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            if (name.equals(element.getNodeName()))
                            {
                                map.put(name, getElemetValue(element));
                            }


                        }
                        BeanRefUtil.setFieldValue(bean, map);
                    }
                }
                // A node whose children all failed to match still contributes a VCoinAnswer with
                // every field at its default.
                list.add(bean);
            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }


    /**
     * JSON-array path reading OPTIONLIST children into VCoinDetailsBean items. A response with
     * "element" nodes but no OPTIONLIST child returns an empty list without error.
     */
    public List<VCoinDetailsBean> parseVCoinDetailsBean(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<VCoinDetailsBean> list = new ArrayList<VCoinDetailsBean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        if ("OPTIONLIST".equals(element.getNodeName()))
                        {

                            String jsonStr = getElemetValue(element);
                            String jsonStrParse = jsonStr.replace("\\", "")
                                    .replace("\"[", "[")
                                    .replace("]\"", "]");
                            // A malformed OPTIONLIST payload ends the whole parse, including any
                            // OPTIONLIST children of later "element" nodes.
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for(int j = 0;j<jay.length();j++)
                            {
                                VCoinDetailsBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), VCoinDetailsBean.class);
                                list.add(bean);
                            }

                        }

                    }

                }


            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }

    /**
     * Per-field path producing one GoodsInfoBean per "element" node. It matches child tags to
     * GoodsInfoBean's declared field names instead of decoding a GOODSLIST JSON array as
     * parseGoodsInfoBean does.
     */
    public List<GoodsInfoBean> parseXMLByVCionExchange(String result)
    {
        InputStream is = ComUtils.getStringStream(result);
        List<GoodsInfoBean> list = new ArrayList<GoodsInfoBean>();
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();// 初始化Document工厂
        // 禁止DOCTYPE，防止外部实体注入
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();// 创建Bulider
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList eNodes = rootElement.getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {


                GoodsInfoBean bean = new GoodsInfoBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();

                for (int index = 0; index < eChildNodes.getLength(); index++) {

                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE)
                    {

                        Element element = (Element) cnode;
                        Map<String, String> map = new HashMap<String, String>();

                        // A GOODSLIST child matches a field here only if GoodsInfoBean declares a
                        // field with exactly that name; its JSON text is never decoded on this
                        // path.
                        Field[] field = GoodsInfoBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            if (name.equals(element.getNodeName()))
                            {
                                map.put(name, getElemetValue(element));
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
        // After a failure the list may be partly filled: beans from earlier "element" nodes stay,
        // and the one in progress is lost.
        return list;
    }

}
