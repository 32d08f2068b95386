package standin;

import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Part of the browser stand-in (the Java plug-in's JNLP applets): an applet given by jnlp_href
 * (attribute or parameter) takes its class (applet-desc main-class), code base, jars, parameters
 * and java-vm-args (as java_arguments) from that JNLP file.
 */
class AppletJnlp {

    /** Fills in the applet's attributes and parameters from its JNLP file, if it has one. */
    static void apply(URL page, Map<String, String> attributes, Map<String, String> params) throws Exception {
        String href = attributes.containsKey("jnlp_href") ? attributes.get("jnlp_href") : params.get("jnlp_href");
        if (href == null) {
            return;
        }
        URL url = new URL(page, href);
        Element jnlp = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getDocumentElement();
        String base = jnlp.getAttribute("codebase");
        attributes.put("codebase", new URL(url, base.length() == 0 ? "." : base).toString());
        NodeList jars = jnlp.getElementsByTagName("jar");
        String archive = "";
        for (int i = 0; i < jars.getLength(); i++) {
            archive += (i == 0 ? "" : ",") + ((Element) jars.item(i)).getAttribute("href");
        }
        attributes.put("archive", archive);
        Element applet = (Element) jnlp.getElementsByTagName("applet-desc").item(0);
        attributes.put("code", applet.getAttribute("main-class"));
        NodeList list = applet.getElementsByTagName("param");
        for (int i = 0; i < list.getLength(); i++) {
            Element param = (Element) list.item(i);
            params.put(param.getAttribute("name").toLowerCase(), param.getAttribute("value"));
        }
        NodeList j2se = jnlp.getElementsByTagName("j2se");
        if (j2se.getLength() > 0 && ((Element) j2se.item(0)).hasAttribute("java-vm-args")) {
            params.put("java_arguments", ((Element) j2se.item(0)).getAttribute("java-vm-args"));
        }
    }
}
