/*
 * Parses an XML reply string with DOM and looks inside every element named "element" under the
 * root. For each direct child element named AppUpdateInfo it reads the child's text through the
 * inherited getElemetValue and maps that JSON with Gson into an AppVersion. When several such
 * children exist, the last one parsed is returned. If any parsing or mapping step throws, the
 * stack trace is printed and the method returns whatever it had built by then, which may be null.
 */
package com.zalrotix.itmaintainpro;

import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.entity.AppVersion;
import com.zalrotix.itmaintainpro.moduel.login.xmlservice.BaseXmlDomService;
import com.google.gson.Gson;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppVersionService extends BaseXmlDomService{

	public AppVersion appVersion(String result) {
		AppVersion appversion = null;
		InputStream is = ComUtils.getStringStream(result);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 不展开实体引用
		factory.setExpandEntityReferences(false);
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(is);
			Element root = document.getDocumentElement();
			NodeList eNodes = root.getElementsByTagName("element");
			for (int i = 0; i < eNodes.getLength(); i++) {
				Element eNode = (Element) eNodes.item(i);
				NodeList eChildNodes = eNode.getChildNodes();
				for (int index = 0; index < eChildNodes.getLength(); index++) {
					Node cnode = eChildNodes.item(index);
					// Child lists also hold text and whitespace nodes, so only element nodes are
					// cast and checked by name.
					if (cnode.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) cnode;
						if ("AppUpdateInfo".equals(element.getNodeName())) {
							String jsonStr = getElemetValue(element);
							Gson gson = new Gson();
							appversion = gson.fromJson(jsonStr,AppVersion.class);
						}
					}
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appversion;
	}
}
