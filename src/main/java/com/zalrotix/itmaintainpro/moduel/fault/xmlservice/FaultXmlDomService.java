/*
 * Turns service XML replies into fault-module beans, lists and flags. Each method reads the reply
 * string as a stream, parses it into a DOM, and walks the direct child elements of every "element"
 * node under the root. Children that carry JSON text are unescaped as needed and turned into beans
 * with org.json and Gson. Other replies are copied into beans by matching child element names
 * against declared field names and passing the matches to BeanRefUtil.setFieldValue. No state is
 * shared between calls: each call builds its own parser, and any exception is printed, after which
 * the method returns what it has gathered so far or its default.
 */
package com.zalrotix.itmaintainpro.moduel.fault.xmlservice;

import com.zalrotix.itmaintainpro.common.tool.BeanRefUtil;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.FU;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ASSETSLISTBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.FaultDetailsBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.FaultDetailsWhole;
import com.zalrotix.itmaintainpro.moduel.fault.bean.FaultItemBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SuccessBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.WORKFLOWLOGBean;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.moduel.login.xmlservice.BaseXmlDomService;
import com.zalrotix.itmaintainpro.moduel.me.bean.PLOCATION;
import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Extends BaseXmlDomService for getElemetValue, which every method here uses to read an element's
 * text.
 */
public class FaultXmlDomService extends BaseXmlDomService {

	/**
	 * 获取故障列表
	 * 
	 * @param result
	 */
	public List<FaultItemBean> parseFaultItemBean(String result) {

		InputStream is = ComUtils.getStringStream(result);

		List<FaultItemBean> list = new ArrayList<>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			// getElementsByTagName searches every depth below the root, so nested "element" nodes
			// are matched too, in document order.
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					// Whitespace text between tags also shows up as child nodes, so only element
					// nodes are examined.
					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						if("ALLLIST".equals(element.getNodeName())){
							// ALLLIST holds a JSON array of objects. Each object's LISTINFO value
							// is itself an array, and only its first entry becomes a
							// FaultItemBean.
							String jsonStr = getElemetValue(element);

							JSONArray jay = new JSONArray(jsonStr);
							for(int j = 0; j< jay.length(); j++) {
								// The entry is turned into a string and parsed again, so LISTINFO
								// may arrive either as a nested array or as a string holding one.
								// An empty LISTINFO makes item.get(0) throw, and the catch then
								// ends parsing with the beans added so far.
								JSONArray item = new JSONArray(new JSONObject(jay.get(j).toString()).get("LISTINFO").toString());

								 FaultItemBean bean =  new Gson().fromJson(item.get(0).toString(), FaultItemBean.class);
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

		// Empty when the reply has no ALLLIST child or when parsing fails before the first bean is
		// added.
		return list;
	}


	/**
	 * 提交
	 * @param result
	 * @return
	 */
	public boolean parseXMLByCommit(String result) {

		InputStream is = ComUtils.getStringStream(result);
		List<SuccessBean> list = new ArrayList<>();
		SuccessBean bean;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				// One SuccessBean is made for each "element" node, and its fields are filled only
				// from children whose tag equals a declared field name.
				bean = new SuccessBean();
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;
						Map<String, String> map = new HashMap<>();

						// The field list is fetched again for every child. Each child yields a map
						// with at most one entry, so setFieldValue is called once per child
						// element.
						Field[] field = SuccessBean.class.getDeclaredFields(); // 返回一个 Field 对象的数组，这些对象反映此 Class 对象所表示的类或接口所声明的所有字段。

						for (int j = 0; j < field.length; j++) {
							String name = field[j].getName(); 					// 字段名称

							if (name.equals(element.getNodeName())) {
								map.put(name, this.getElemetValue(element));
							}

						}

						BeanRefUtil.setFieldValue(bean, map); 					// 给bean赋值
					}

				}
				list.add(bean);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the first bean counts. The reply succeeds only when its FLAG text is exactly
		// "true"; case matters, so "TRUE" or a missing FLAG gives false.
		return !list.isEmpty() && "true".equals(list.get(0).getFLAG());
	}



	/*****
	 * 获取故障详情内容
	 *
	 * @param result
	 */
	public FaultDetailsWhole parseXMLByFaultDetailsWhole(String result) {
		InputStream is = ComUtils.getStringStream(result);

		 List<FaultDetailsWhole> list = new ArrayList<>();
		FaultDetailsWhole bean;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				bean = new FaultDetailsWhole();
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						if ("DETAILS".equals(element.getNodeName())) {
							String jsonStr = getElemetValue(element);

							// Unlike the other JSON children in this class, DETAILS is parsed
							// without stripping backslashes, and only the first array entry
							// becomes FaultDetailsBean.
							String jsonStrParse = jsonStr.replaceAll("\\\"", "\"");


							JSONArray jay = new JSONArray(jsonStrParse);
							FaultDetailsBean mFaultDetailsBean = new Gson().fromJson(jay.get(0).toString(), FaultDetailsBean.class);

							bean.setDETAILS(mFaultDetailsBean);
						} else if ("WORKFLOWLOG".equals(element.getNodeName())) {
							// 此处不解析
						} else if ("SATISFACTION".equals(element.getNodeName())) {
							// 此处不解析
						} else if ("ASSETSLIST".equals(element.getNodeName())) {

							String jsonStr = getElemetValue(element);

							// Removes every backslash, then unquotes nested arrays. For example,
							// [{\"L\":\"[1]\"}] becomes [{"L":"[1]"}] and then [{"L":[1]}], which
							// JSONArray can read. Any backslash that belongs inside a value is
							// lost as well.
							String jsonStrParse =  jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");

							JSONArray jay = new JSONArray(jsonStrParse);

								// An empty ASSETSLIST array leaves the bean's ASSETSLIST unset
								// instead of failing.
								if(jay != null && jay.length() > 0){
									ASSETSLISTBean mASSETSLISTBean = new Gson().fromJson(jay.get(0).toString(), ASSETSLISTBean.class);
									bean.setASSETSLIST(mASSETSLISTBean);
								}
						}

					}

				}
				list.add(bean);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the bean for the first "element" node, or null when there were none or parsing
		// failed before any bean was added.
		return list.isEmpty() ? null : list.get(0);
		}

	/**
	 * 点击催单
	 * @param result
	 * @return
	 */
	public boolean parseXMLByRemind(String result) {

		InputStream is = ComUtils.getStringStream(result);
		List<SuccessBean> list = new ArrayList<>();
		SuccessBean bean;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				bean = new SuccessBean();
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;
						Map<String, String> map = new HashMap<>();

						Field[] field = SuccessBean.class.getDeclaredFields(); // 返回一个 Field 对象的数组，这些对象反映此 Class 对象所表示的类或接口所声明的所有字段。

						for (int j = 0; j < field.length; j++) {
							String name = field[j].getName(); 					// 字段名称

							if (name.equals(element.getNodeName())) {
								map.put(name, this.getElemetValue(element));
							}

						}

						BeanRefUtil.setFieldValue(bean, map); 					// 给bean赋值
					}

				}
				list.add(bean);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true whenever the reply holds at least one "element" node. The bean contents,
		// including FLAG, are not checked here, unlike parseXMLByCommit.
		return list.size() > 0 ? true : false;
	}

	/*****
	 * 获取单位列表
	 *
	 * @param result
	 */
	public List<OrgBean> parseGetAppUnitInfo(String result) {

		InputStream is = ComUtils.getStringStream(result);

		List<OrgBean> list = new ArrayList<>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						if("UNITLIST".equals(element.getNodeName())){
								String jsonStr = getElemetValue(element);

							// Same backslash-stripping and array-unquoting as the ASSETSLIST
							// branch, so UNITLIST may arrive as an escaped JSON string.
							String jsonStrParse =  jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
							JSONArray jay = new JSONArray(jsonStrParse);

							for(int j = 0; j< jay.length(); j++) {
								// 注意此处是 jay.optJSONObject(j) 而不是jay.get(j)
								OrgBean mOrgBean = new Gson().fromJson(jay.optJSONObject(j).toString(), OrgBean.class);

								// optJSONObject returns null for an entry that is not an object.
								// Calling toString on that null throws, and the catch then returns
								// the units gathered so far.
								list.add(mOrgBean);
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

	/*****
	 * 获取设备列表
	 *
	 * @param result
	 */
	public List<AssetsBean> parseGetAppAssetsList(String result) {

		InputStream is = ComUtils.getStringStream(result);

		List<AssetsBean> list = new ArrayList<>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						if("ASSETSDATALIST".equals(element.getNodeName())){
							String jsonStr = getElemetValue(element);

							// Same unescaping as UNITLIST. Each object in ASSETSDATALIST becomes
							// one AssetsBean, in array order.
							String jsonStrParse =  jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
							JSONArray jay = new JSONArray(jsonStrParse);

							for(int j = 0; j< jay.length(); j++) {
								// 注意此处是 jay.optJSONObject(j) 而不是jay.get(j)
								AssetsBean mAssetsBean = new Gson().fromJson(jay.optJSONObject(j).toString(), AssetsBean.class);

								list.add(mAssetsBean);
							}

						}
					}

				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Beans from every ASSETSDATALIST child under every "element" node are gathered into this
		// one list.
		return list;
	}


	/*****
	 * 获取流程状态列表
	 *
	 * @param result
	 */
	public List<WORKFLOWLOGBean> parseStatesList(String result) {

		InputStream is = ComUtils.getStringStream(result);

		List<WORKFLOWLOGBean> list = new ArrayList<>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						if("WORKFLOWLOG".equals(element.getNodeName())){
							String jsonStr = getElemetValue(element);

							// Same unescaping as above. Workflow entries are kept in the order the
							// server sends them, with no sorting.
							String jsonStrParse =  jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
							JSONArray jay = new JSONArray(jsonStrParse);

							for(int j = 0; j< jay.length(); j++) {
								WORKFLOWLOGBean mWORKFLOWLOGBean = new Gson().fromJson(jay.optJSONObject(j).toString(), WORKFLOWLOGBean.class);

								list.add(mWORKFLOWLOGBean);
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

	/*****
	 * 获取评价列表
	 *
	 * @param result
	 */
	public List<SATISFACTIONBean> parseEvaList(String result) {

		InputStream is = ComUtils.getStringStream(result);

		List<SATISFACTIONBean> list = new ArrayList<>();

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						if("SATISFACTION".equals(element.getNodeName())){
							String jsonStr = getElemetValue(element);

							// Same unescaping as above. Every object in SATISFACTION becomes one
							// SATISFACTIONBean.
							String jsonStrParse =  jsonStr.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
							JSONArray jay = new JSONArray(jsonStrParse);

							for(int j = 0; j< jay.length(); j++) {
								SATISFACTIONBean mSATISFACTIONBean = new Gson().fromJson(jay.optJSONObject(j).toString(), SATISFACTIONBean.class);

								list.add(mSATISFACTIONBean);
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
	 * 解析xml获取刷新时间
	 *
	 * @param soapXmlStr
	 */
	public int parseXMLByRefreshRate(String soapXmlStr) {
		InputStream is = ComUtils.getStringStream(soapXmlStr);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);																				// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				new SubtAreaBean();
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;

						// The first REFRESHTIME found in document order wins, and the method
						// returns at once without looking at later elements.
						if("REFRESHTIME".equals(element.getNodeName())){

							return FU.paseInt(getElemetValue(element));
						}
					}

				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback is 300 when no REFRESHTIME child exists or when parsing throws.
		return 300;}

	/**
	 * 解析位置列表
	 *
	 * @param result
	 * @return
	 */
	public List<PLOCATION> parseXMLByGetLocation(String result) {

		InputStream is = ComUtils.getStringStream(result);
		List<PLOCATION> list = new ArrayList<PLOCATION>();
		PLOCATION bean;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);							// 获得文档对象
			NodeList eNodes = document.getDocumentElement().getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				// A PLOCATION is added for each "element" node even when none of its children
				// match a field, so such entries keep their default field values.
				bean = new PLOCATION();
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {		// 第一层遍历
					Node cnode = eChildNodes.item(index);

					if (cnode.getNodeType() == Node.ELEMENT_NODE) {

						Element element = (Element) cnode;
						Map<String, String> map = new HashMap<>();

						// Fields are matched by exact, case-sensitive tag name. Children with no
						// matching field are ignored.
						Field[] field = PLOCATION.class.getDeclaredFields(); // 返回一个 Field 对象的数组，这些对象反映此 Class 对象所表示的类或接口所声明的所有字段。

						for (int j = 0; j < field.length; j++) {
							String name = field[j].getName(); 					// 字段名称

							if (name.equals(element.getNodeName())) {
								map.put(name, this.getElemetValue(element));
							}

						}

						BeanRefUtil.setFieldValue(bean, map); 					// 给bean赋值
					}

				}
				list.add(bean);
			}

			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// One entry per "element" node, in document order. The list is empty if parsing fails
		// before the first node is reached.
		return list;
	}
}
