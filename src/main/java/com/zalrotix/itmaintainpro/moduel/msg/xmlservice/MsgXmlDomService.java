/*
 * Turns XML response strings into lists of beans. Each parser wraps the string in a stream, builds
 * a DOM with DOCTYPE declarations disallowed, and walks every "element" node under the root.
 * PERSONNELINFO children hold JSON arrays decoded with Gson. For FriendBean and AddRequestBean,
 * child text is copied into the bean fields whose names match the child tags, through reflection.
 * Any exception is printed and the items collected so far are returned, so callers get a partial
 * or empty list, never null. The methods share no state, and each call builds its own factory.
 */
package com.zalrotix.itmaintainpro.moduel.msg.xmlservice;

import com.zalrotix.itmaintainpro.common.tool.BeanRefUtil;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.moduel.login.xmlservice.BaseXmlDomService;
import com.zalrotix.itmaintainpro.moduel.me.bean.PERSONNELINFO;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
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

public class MsgXmlDomService extends BaseXmlDomService {
    public MsgXmlDomService(){

    }

    // 禁止DOCTYPE声明，防止外部实体注入；平台不支持该特性时按原方式继续
    private static void disallowDoctype(DocumentBuilderFactory factory) {
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
    }

    public List<PERSONNELINFO> parsePERSONNELINFO(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<PERSONNELINFO> list = new ArrayList<PERSONNELINFO>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disallowDoctype(factory);
        // 得到DocumentBuilder对象
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            // 通过DocumentBuilder的parse方法来得到 一个Document
            Document document = builder.parse(is);
            // getElementsByTagName matches "element" nodes at any depth below the root, not only
            // direct children.
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    // Text and whitespace nodes between tags are skipped; only child elements are
                    // read.
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        if ("PERSONNELINFO".equals(element.getNodeName())){
                            String jsonStr = getElemetValue(element);
                            // All backslashes are removed and a quoted array is unquoted. For
                            // example, "[{\"A\":1}]" in quotes becomes [{"A":1}]. Backslashes
                            // inside values are removed too.
                            String jsonStrParse = jsonStr.replace("\\","").replace("\"[", "[").replace("]\"", "]");
                            // Text that is not a JSON array throws here, which ends the whole
                            // parse with the items added so far.
                            JSONArray jsonArray = new JSONArray(jsonStrParse);
                            for (int j=0;j< jsonArray.length();j++){
                                // For an entry that is not an object, optJSONObject returns null
                                // and toString throws, which also ends the parse.
                                PERSONNELINFO bean = new Gson().fromJson(jsonArray.optJSONObject(j).toString(), PERSONNELINFO.class);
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
    public List<FriendBean> parseXMLByFriendBean(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<FriendBean> list = new ArrayList<>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disallowDoctype(factory);
        // 得到DocumentBuilder对象
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            // 通过DocumentBuilder的parse方法来得到 一个Document
            Document document = builder.parse(is);
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {
                // One bean per "element" node is added even if no child matched a field, so the
                // list length equals the number of such nodes unless an exception stops the loop.
                FriendBean bean = new FriendBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        // The map holds at most one entry: the declared field whose name exactly
                        // and case-sensitively equals the child tag. For example, a <name> child
                        // fills "name". An unmatched tag passes an empty map.
                        Map<String, String> map = new HashMap<String, String>();
                        // getDeclaredFields lists private fields but not inherited ones, so
                        // inherited fields are never filled from XML.
                        final Field[] field = FriendBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            if (name.equals(element.getNodeName())){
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
    public List<AddRequestBean> parseXMLByAddRequestBean(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<AddRequestBean> list = new ArrayList<>();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disallowDoctype(factory);
        // 得到DocumentBuilder对象
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            // 通过DocumentBuilder的parse方法来得到 一个Document
            Document document = builder.parse(is);
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            for (int i = 0; i < eNodes.getLength(); i++) {
                // Same per-node mapping as parseXMLByFriendBean, applied to AddRequestBean's
                // declared fields.
                AddRequestBean bean = new AddRequestBean();
                Element eNode = (Element) eNodes.item(i);
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        Map<String, String> map = new HashMap<String, String>();
                        final Field[] field = AddRequestBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) {
                            String name = field[j].getName();
                            if (name.equals(element.getNodeName())){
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
}
