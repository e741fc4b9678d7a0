/*
 * Turns XML text whose root holds "element" records into lists of LabelBean, QandABean,
 * KnowledgeBean and COMMENTSBean objects, a record count, or a success flag for an add call. Each
 * public method builds a fresh DOM parser with DOCTYPE declarations refused, visits every
 * "element" node under the root, and checks only that node's direct child elements for one tag
 * name. The list parsers read the matched child's text as a JSON array and map each object to a
 * bean with Gson; some first strip backslashes and the quotes around nested arrays. The two add
 * parsers instead copy child values into AddDoneBean fields whose names equal the tag names, using
 * reflection. Calls share no state, and every failure is caught and logged, so a method returns
 * what it gathered so far instead of throwing.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.xmlservice;

import android.text.TextUtils;

import com.zalrotix.itmaintainpro.common.tool.BeanRefUtil;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.AddDoneBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.COMMENTSBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.KnowledgeBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.QandABean;
import com.zalrotix.itmaintainpro.moduel.login.xmlservice.BaseXmlDomService;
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
 * Inherits getElemetValue from BaseXmlDomService, which every parser here uses to read the content
 * of a matched child element.
 */
public class QandAXmlDomService extends BaseXmlDomService {
    // 禁止DOCTYPE声明以防外部实体注入；解析器不支持该特性时保持默认设置
    private static void disableDoctype(DocumentBuilderFactory factory) {
        try {
            // With this feature on, any document that contains a DOCTYPE makes builder.parse
            // throw, and each caller's catch block turns that into an empty list, 0 or false.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // 解析器不支持该特性
        }
    }

    //    我的标签
    public List<LabelBean> parseGetMyLabel(String result) {
        InputStream is = ComUtils.getStringStream(result);
        // Created before the try block so the caller always gets a non-null list, which is empty
        // when nothing matches or parsing fails at once.
        List<LabelBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Must run before newDocumentBuilder, because a builder takes its settings from the
        // factory when it is created.
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                // getElementsByTagName searches all descendants of the root in document order, so
                // "element" nodes nested at any depth are visited, not only direct children of the
                // root.
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                // getChildNodes returns only direct children, including the whitespace text nodes
                // between tags, which the node-type test below skips.
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("MYLABEL".equals(element.getNodeName())) {
                            // Every MYLABEL child of every element node is read and appended, so
                            // several matches give one combined list in document order.
                            String jsonStr = getElemetValue(element);
                            // The value arrives with escaped quotes and with nested arrays stored
                            // as strings. For example [{\"ID\":\"7\",\"SUB\":\"[1,2]\"}] first
                            // loses every backslash, giving [{"ID":"7","SUB":"[1,2]"}], and then
                            // the quote-bracket pairs are dropped, giving
                            // [{"ID":"7","SUB":[1,2]}], which JSONArray reads as a real nested
                            // array.
                            String jsonStrParse = jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for (int j = 0; j < jay.length(); j++) {
                                // optJSONObject returns null for an entry that is not a JSON
                                // object, and calling toString on that null throws; the catch
                                // below then ends the whole parse, keeping only the beans added
                                // before that entry.
                                LabelBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), LabelBean.class);
                                list.add(bean);
                            }
                        }
                    }
                }
            }
            is.close();
        } catch (Exception e) {
            // Failures from XML parsing, JSON parsing or Gson are only logged, so the method still
            // returns the beans collected up to that point.
            e.printStackTrace();
        }
        // Never null; an empty list means no match, no data, or a failure before the first bean
        // was added.
        return list;
    }

    //    推荐标签
    public List<LabelBean> parseGetRECOMMLABEL(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<LabelBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("RECOMMLABEL".equals(element.getNodeName())) {
                            // Uses the same walk as parseGetMyLabel, but matches RECOMMLABEL
                            // children, and applies the same backslash and quote-bracket cleanup
                            // before mapping to LabelBean.
                            String jsonStr = getElemetValue(element);
                            String jsonStrParse = jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for (int j = 0; j < jay.length(); j++) {
                                LabelBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), LabelBean.class);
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
     * 描述：解析xml格式数据（INFOLIST节点）
     */
    public List<QandABean> parseQandABean(String result) {
        InputStream is = ComUtils.getStringStream(result);
        // As in the label parsers, this list is returned as-is, so it is partial if a failure
        // happens mid-walk.
        List<QandABean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("INFOLIST".equals(element.getNodeName())) {
                            // INFOLIST text goes to JSONArray unchanged, so it must already be a
                            // valid JSON array; escaped quotes or nested arrays wrapped in strings
                            // are not unwrapped here, and such input makes the JSONArray
                            // constructor throw.
                            String jsonStr = getElemetValue(element);
                            JSONArray jay = new JSONArray(jsonStr);
                            for (int j = 0; j < jay.length(); j++) {
                                QandABean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), QandABean.class);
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
     * 描述：解析xml格式数据（INFOLIST节点）
     */
    public List<QandABean> parseQandADetails(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<QandABean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("INFOLIST".equals(element.getNodeName())) {
                            // Follows the same steps as parseQandABean: the raw INFOLIST JSON is
                            // read and each object becomes a QandABean.
                            String jsonStr = getElemetValue(element);
                            JSONArray jay = new JSONArray(jsonStr);
                            for (int j = 0; j < jay.length(); j++) {
                                QandABean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), QandABean.class);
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
     * 描述：解析xml格式数据（RECINFOLIST节点）
     */
    public List<QandABean> parseQandABeanSuggest(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<QandABean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("RECINFOLIST".equals(element.getNodeName())) {
                            String jsonStr = getElemetValue(element);
                            // RECINFOLIST gets the full backslash and quote-bracket cleanup,
                            // unlike the INFOLIST value in parseQandABean.
                            String jsonStrParse = jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for (int j = 0; j < jay.length(); j++) {
                                QandABean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), QandABean.class);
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
     * 描述：解析xml格式数据，读取COUNT节点的总数
     */
    public int parseCount(String result) {
        // Stays 0 when no COUNT child exists or parsing fails before one is read.
        int pager_Count = 0;
        InputStream is = ComUtils.getStringStream(result);
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("COUNT".equals(element.getNodeName())) {
                            // Each COUNT found overwrites the previous one, so the last in
                            // document order wins. A value that Integer.parseInt rejects throws
                            // NumberFormatException, which stops the walk and leaves whatever an
                            // earlier COUNT set; for example, COUNT 25 followed by COUNT "abc"
                            // returns 25.
                            pager_Count = Integer.parseInt(getElemetValue(element));
                        }
                    }
                }
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 both for a real count of zero and for a failed parse, so callers cannot tell
        // these cases apart from the result.
        return pager_Count;
    }

    /**
     * 描述：解析xml格式数据（INFOLIST节点）
     */
    public List<KnowledgeBean> parseKnowledgeBean(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<KnowledgeBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("INFOLIST".equals(element.getNodeName())) {
                            String jsonStr = getElemetValue(element);
                            // Only the quote-bracket unwrap is applied here and backslashes are
                            // kept, so [{"TAGS":"[3,4]"}] becomes [{"TAGS":[3,4]}], while escape
                            // sequences inside string values stay for JSONArray to decode.
                            String jsonStrParse = jsonStr.replace("\"[", "[").replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for (int j = 0; j < jay.length(); j++) {
                                KnowledgeBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), KnowledgeBean.class);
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
     * 描述：解析xml格式数据（RECINFOLIST节点）
     */
    public List<KnowledgeBean> parseKnowledgeBeanSuggest(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<KnowledgeBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("RECINFOLIST".equals(element.getNodeName())) {
                            String jsonStr = getElemetValue(element);
                            // RECINFOLIST gets the same full cleanup as in the label parsers
                            // before each object is mapped to KnowledgeBean.
                            String jsonStrParse = jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
                            JSONArray jay = new JSONArray(jsonStrParse);
                            for (int j = 0; j < jay.length(); j++) {
                                KnowledgeBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), KnowledgeBean.class);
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
     * 描述：解析xml格式数据（INFOLIST节点）
     */
    public List<COMMENTSBean> parseCOMMENTSBean(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<COMMENTSBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        //获取节点标签名
                        if ("INFOLIST".equals(element.getNodeName())) {
                            String jsonStr = getElemetValue(element);
                            // INFOLIST text is parsed as-is, as in parseQandABean, with each
                            // object mapped to COMMENTSBean.
                            JSONArray jay = new JSONArray(jsonStr);
                            for (int j = 0; j < jay.length(); j++) {
                                COMMENTSBean bean = new Gson().fromJson(jay.optJSONObject(j).toString(), COMMENTSBean.class);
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
     * 描述：解析xml格式数据，用反射按字段名填充AddDoneBean，KNOWLEDGEID不为空即成功
     */
    public boolean parseXMLByAdd(String result) {
        InputStream is = ComUtils.getStringStream(result);
        // Holds one AddDoneBean per element node, but only the first one decides the result.
        List<AddDoneBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                // A fresh bean for each element node keeps values from one record out of the next.
                // It is added only after all its children are read, so an exception mid-record
                // drops that bean.
                AddDoneBean bean = new AddDoneBean();
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        // Field names are unique within a class, so this map gets at most one
                        // entry: the child's value keyed by the field whose name equals the tag.
                        // For example, a KNOWLEDGEID child adds only a KNOWLEDGEID entry, and a
                        // tag with no matching field leaves the map empty.
                        Map<String, String> map = new HashMap<>();
                        // getDeclaredFields lists only the fields declared in AddDoneBean itself,
                        // private ones included, and not inherited ones, so tags matching
                        // inherited fields are ignored.
                        Field[] field = AddDoneBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) { // 遍历所有属性
                            String name = field[j].getName(); // 获取属性的名字
                            if (name.equals(element.getNodeName())) {
                                String value = getElemetValue(element);
                                map.put(name, value);
                            }
                        }
                        // Runs once per child element, each time with only that child's entry or
                        // an empty map, so BeanRefUtil.setFieldValue sees the bean as many times
                        // as the record has child elements.
                        BeanRefUtil.setFieldValue(bean, map);
                    }
                }
                list.add(bean);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when at least one element node was read and the first bean's KNOWLEDGEID is
        // neither null nor empty, since TextUtils.isEmpty covers both. Later records do not affect
        // the result. A document with no element nodes, or one that fails before the first bean is
        // added, gives false.
        return !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getKNOWLEDGEID())?true:false;
    }
    /**
     * 描述：解析xml格式数据，用反射按字段名填充AddDoneBean，NEWCOMMENTSID不为空即成功
     */
    public boolean parseXMLByAddAnswer(String result) {
        InputStream is = ComUtils.getStringStream(result);
        List<AddDoneBean> list = new ArrayList<>();
        // 实例化一个文档构建器工厂
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        disableDoctype(factory);
        try {
            // 通过文档构建器工厂获取一个文档构建器
            DocumentBuilder builder = factory.newDocumentBuilder();
            // 通过文档通过文档构建器构建一个文档实例
            Document document = builder.parse(is);
            //获取所有element节点的NodeList集合
            NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
            //遍历每个element节点下的子节点
            for (int i = 0; i < eNodes.getLength(); i++) {
                // Uses the same record walk and reflection matching as parseXMLByAdd; only the
                // field checked at the end differs.
                AddDoneBean bean = new AddDoneBean();
                Element eNode = (Element) eNodes.item(i);
                //获取element的子节点集合
                NodeList eChildNodes = eNode.getChildNodes();
                for (int index = 0; index < eChildNodes.getLength(); index++) {
                    Node cnode = eChildNodes.item(index);
                    //判断是否为节点类型
                    if (cnode.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) cnode;
                        Map<String, String> map = new HashMap<>();
                        Field[] field = AddDoneBean.class.getDeclaredFields();
                        for (int j = 0; j < field.length; j++) { // 遍历所有属性
                            String name = field[j].getName(); // 获取属性的名字
                            if (name.equals(element.getNodeName())) {
                                String value = getElemetValue(element);
                                map.put(name, value);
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
        // Success here depends on NEWCOMMENTSID of the first record, with the same no-record, null
        // and empty cases giving false.
        return !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getNEWCOMMENTSID())?true:false;
    }
}
