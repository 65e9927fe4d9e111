package tortalio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.IllegalDataException;
import org.jdom.IllegalNameException;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import tortalio.exception.DefaultTkException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.resource.ResourcePackage;
import tortalio.util.CommonHelper;

/**
 * The class <code>Serializer</code> permits to save and load {@link Model} instances.
 */
public class Serializer {

	/**
	 * Opens the file through its URL. A malformed URL keeps the original exception as cause, while
	 * an I/O failure keeps only its message.
	 */
	public static Model loadModel(final File modelFile) throws DefaultTkException {
		try {
			return loadModel(modelFile.toURI().toURL().openStream());
		} catch (MalformedURLException e) {
			throw new DefaultTkException(e);
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}
	}

	public static Model loadModel(final InputStream modelStream) throws DefaultTkException {

		// JDOM documents are built from a SAXBuilder
		// with an XML XSD schema validation
		SAXBuilder sxb = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);
		// The XSD is read from the classpath next to ResourcePackage. It serves as the schema for
		// documents without a target namespace.
		URL xsdResource = ResourcePackage.class.getResource("tortalio.xsd");
		sxb.setFeature("http://apache.org/xml/features/validation/schema", true);
		sxb.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation",
				xsdResource.toString());
		// External entities are not resolved
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// Parsing the TortaLio XML Model...
		Document document;
		try {
			document = sxb.build(modelStream);
		} catch (JDOMException e) {
			throw new DefaultTkException(e.getMessage());
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}

		// Getting the root "ZennoRen" XML Element
		Element root = document.getRootElement();
		// Checked only when assertions are enabled; otherwise the root name is not checked here.
		assert "ZennoRen".equals(root.getName());

		// m_ZennoRen initialization with attribute values
		Model zennoRen = new Model();
		// Absent attributes give null for the generator name and documentation.
		zennoRen.setGeneratorName(root.getAttributeValue("generator"));
		zennoRen.setDocumentation(root.getAttributeValue("documentation"));

		// Getting the "TkNode" XML Elements
		List<?> xmlTkNodes = root.getChildren("TkNode");
		// The model is the parent of the top-level nodes.
		loadModelNodes(xmlTkNodes, zennoRen, zennoRen);

		return zennoRen;
	}

	/**
	 * Builds the node tree depth-first. Each node's child nodes are created before its own
	 * parameter values are attached.
	 */
	private static void loadModelNodes(final List<?> xmlTkNodes, final AbstractNode tkParentNode, final Model zennoRen) {
		for (Object xmlTkNodeUntyped : xmlTkNodes) {

			// XML Model
			Element xmlTkNode = (Element) xmlTkNodeUntyped;

			// m_ZennoRen Model
			Node tkNode = new Node();
			tkNode.setParent(tkParentNode);
			tkNode.setTypeName(xmlTkNode.getAttributeValue("type"));

			// Recurrence on children
			List<?> childrenXmlTkNodes = xmlTkNode.getChildren("TkNode");
			loadModelNodes(childrenXmlTkNodes, tkNode, zennoRen);

			// TkParameterValue
			for (Object xmlTkParameterValueUntyped : xmlTkNode.getChildren("TkParameterValue")) {
				Element xmlTkParameterValue = (Element) xmlTkParameterValueUntyped;

				String parameterName = xmlTkParameterValue.getAttributeValue("parameterName");
				String value = xmlTkParameterValue.getAttributeValue("value");

				// The value is kept only through setNode; the local reference is dropped after
				// this loop.
				ParameterValue tkParameterValue = new ParameterValue(parameterName, value);
				tkParameterValue.setNode(tkNode);
			}
		}
	}

	/**
	 * Loads a XML document and translates it into an instance of {@link Model}. The root element name becomes the
	 * generator name, elements become nodes and their attributes become parameter values.
	 */
	public static Model loadXMLRepresentation(final InputStream xmlRepresentationStream) throws DefaultTkException {

		// JDOM documents are built from a SAXBuilder
		// without XML XSD schema validation
		SAXBuilder sxb = new SAXBuilder("org.apache.xerces.parsers.SAXParser", false);
		// External entities and DTDs are not resolved
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Without validation, the external DTD is also not loaded, so a DOCTYPE pointing to a
		// remote file is not fetched.
		sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// Parsing the XML...
		Document document;
		try {
			document = sxb.build(xmlRepresentationStream);
		} catch (JDOMException e) {
			throw new DefaultTkException(e.getMessage());
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}

		// Getting the root XML Element
		Element root = document.getRootElement();

		// m_ZennoRen initialization
		Model zennoRen = new Model();
		// Only the root element's name is used; attributes on the root are not read.
		zennoRen.setGeneratorName(root.getName());

		// Getting the Children XML Elements
		List<?> xmlTkNodes = root.getChildren();
		loadXMLRepresentationNodes(xmlTkNodes, zennoRen, zennoRen);

		return zennoRen;
	}

	public static Model loadXMLRepresentation(final File xmlRepresentationFile) throws DefaultTkException {
		try {
			return loadXMLRepresentation(xmlRepresentationFile.toURI().toURL().openStream());
		} catch (MalformedURLException e) {
			throw new DefaultTkException(e);
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}
	}

	/**
	 * Every element becomes a node whose type is the element name, and every attribute becomes a
	 * parameter value. Text content is not read.
	 */
	private static void loadXMLRepresentationNodes(final List<?> xmlNodes, final AbstractNode tkParentNode, final Model zennoRen) {
		for (Object xmlNodeUntyped : xmlNodes) {

			// XML Model
			Element xmlNode = (Element) xmlNodeUntyped;

			// m_Model Node
			Node tkNode = new Node();
			tkNode.setParent(tkParentNode);
			tkNode.setTypeName(xmlNode.getName());

			// Recurrence on children
			List<?> childrenXmlNodes = xmlNode.getChildren();
			loadXMLRepresentationNodes(childrenXmlNodes, tkNode, zennoRen);

			// Attributes
			for (Object attUntyped : xmlNode.getAttributes()) {
				Attribute att = (Attribute) attUntyped;

				String parameterName = att.getName();
				String nameSpaceURI = att.getNamespaceURI();

				if (!nameSpaceURI.equals("")) {
					parameterName = nameSpaceURI + ":" + parameterName;
				}

				String value = att.getValue();

				ParameterValue tkParameterValue = new ParameterValue(parameterName, value);
				tkParameterValue.setNode(tkNode);
			}

		}
	}

	/**
	 * Saves the provided {@link Model} as a XML representation into the given {@link File}.
	 */
	public static void saveXMLRepresentation(final Model model, final File modelFile) throws DefaultTkException {
		OutputStream out = null;
		try {
			out = new FileOutputStream(modelFile);
			saveXMLRepresentation(model, out);

		} catch (FileNotFoundException e) {
			throw new DefaultTkException(e);
		} finally {
			// The file stream is closed whether or not writing succeeded.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					throw new DefaultTkException(e.getMessage());
				}
			}
		}
	}

	/**
	 * Exports the provided {@link Model} as a XML document into the given <code>OutputStream</code>.
	 * 
	 * @param zennoRen
	 * @param out
	 * @throws DefaultTkException
	 */
	public static void saveXMLRepresentation(final Model zennoRen, final OutputStream out) throws DefaultTkException {

		// Create the Document root
		String gtorName = zennoRen.getGeneratorName();
		Element root;
		try {
			// The generator name must be a legal XML element name. For example, "my gen", which
			// contains a space, is rejected.
			root = new Element(gtorName);
		} catch (IllegalNameException e) {
			throw new DefaultTkException("Generator name problem: " + e.getMessage());
		}

		// Create the children
		List<Element> rootChildren = getXMLRepresentationNodes(zennoRen.getChildren());
		// Only the generator name and the nodes are written; the model's documentation is not.
		root.addContent(rootChildren);

		// Create a Document linked to its root
		Document doc = new Document(root);

		// Create a outputter
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());

		// Output the document
		try {
			outputter.output(doc, out);
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}
	}

	/**
	 * Transforms the provided {@link Node} children into their corresponding XML {@link Element} elements. Their
	 * {@link ParameterValue}s are instantiated as XML {@link Attribute} and added to these XML elements.
	 * 
	 * @param tkNodes
	 *            - The model nodes to transform into XML Element elements.
	 * @return the XML Element representation of the {@link Node} children.
	 */
	private static List<Element> getXMLRepresentationNodes(final List<Node> tkNodes) throws DefaultTkException {
		List<Element> result = new ArrayList<Element>();

		// For each child nodes
		for (Node tkNode : tkNodes) {
			String nodeTypeName = tkNode.getTypeName();
			Element xmlNode;
			try {
				xmlNode = new Element(nodeTypeName);
			} catch (IllegalNameException e) {
				throw new DefaultTkException("Node type name problem: " + e.getMessage());
			}
			result.add(xmlNode);

			// And their associated parameter values
			for (ParameterValue pv : tkNode.getParameterValues()) {
				String paramName = pv.getName();
				String paramValue = pv.getValue();
				// A null value is written as an empty attribute, so it reloads as "" rather than
				// null.
				if (paramValue == null) {
					paramValue = "";
				}

				Attribute att;
				try {
					att = new Attribute(paramName, paramValue);
				} catch (IllegalNameException e) {
					throw new DefaultTkException("Parameter name problem: " + e.getMessage());
				} catch (IllegalDataException e) {
					throw new DefaultTkException("Parameter '" + paramName + "' problem: " + e.getMessage());
				}

				// JDOM's attribute list is live, so adding to it attaches the attribute to the
				// element.
				List<Attribute> atts = xmlNode.getAttributes();
				atts.add(att);
			}

			// Recurrence on children
			List<Element> tkChildren = getXMLRepresentationNodes(tkNode.getChildren());
			xmlNode.addContent(tkChildren);
		}

		return result;
	}
	
	/**
	 * Exports the provided {@link Model} as a XML document into the given {@link File}.
	 */
	public static void saveModel(final Model model, final File modelFile) throws DefaultTkException {
		// The stream is closed whether saveModel returns or throws.
		try (OutputStream out = new FileOutputStream(modelFile)) {
			saveModel(model, out);
			return;
		} catch (FileNotFoundException e) {
			throw new DefaultTkException(e);
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}
	}

	/**
	 * Exports the provided {@link Model} as a XML document into the given <code>OutputStream</code>.
	 */
	public static void saveModel(final Model model, final OutputStream modelStream) throws DefaultTkException {
		// Création de la racine
		Document document = new Document();
		// The root is always "ZennoRen", matching what loadModel reads.
		Element root = new Element("ZennoRen");
		String gtorName = model.getGeneratorName();
		// A blank generator name is left out, so reloading yields a null generator name.
		if (!CommonHelper.isBlankValue(gtorName)) {
			Attribute gtorAtt = new Attribute("generator", gtorName);
			List<Attribute> rootAtts = root.getAttributes();
			rootAtts.add(gtorAtt);
		}
		String documentation = model.getDocumentation();
		if (!CommonHelper.isBlankValue(documentation)) {
			root.getAttributes().add(new Attribute("documentation", documentation));
		}
		document.addContent(root);

		// Création de la descendance
		root.addContent(getModelNodes(model.getChildren()));

		// Output
		XMLOutputter out = new XMLOutputter();
		try {
			out.output(document, modelStream);
			// The stream is flushed but not closed; the caller keeps ownership of it.
			modelStream.flush();
		} catch (IOException e) {
			throw new DefaultTkException(e.getMessage());
		}
	}

	/**
	 * Mirrors loadModelNodes. Each node becomes a TkNode with a type attribute, followed by its
	 * TkParameterValue children, then its child TkNode elements.
	 */
	private static List<Element> getModelNodes(final List<Node> tkNodes) {
		List<Element> xmlTkNodes = new ArrayList<Element>();

		for (Node tkNode : tkNodes) {
			// Création du noeud XML
			Element xmlTkNode = new Element("TkNode");
			xmlTkNodes.add(xmlTkNode);

			// Remplissage de ses attributs
			Attribute nodeTypeAtt = new Attribute("type", tkNode.getTypeName());
			List<Attribute> xmlTkNodeAtts = xmlTkNode.getAttributes();
			xmlTkNodeAtts.add(nodeTypeAtt);

			// Ajout des valeurs de paramètres
			for (ParameterValue pv : tkNode.getParameterValues()) {
				String paramValue = pv.getValue();
				String paramName = pv.getName();
				// Values that CommonHelper.isBlankValue reports as blank are not written at all,
				// so they are absent when the model is reloaded.
				if (!CommonHelper.isBlankValue(paramValue)) {
					// Ajout d'une balise si le paramètre a une valeur non vide
					Element xmlTkParamValue = new Element("TkParameterValue");
					xmlTkNode.addContent(xmlTkParamValue);

					// Paramètre de nom du paramètre
					Attribute paramNameAtt = new Attribute("parameterName", paramName);
					List<Attribute> xmlTkParamValueAtts = xmlTkParamValue.getAttributes();
					xmlTkParamValueAtts.add(paramNameAtt);

					// Paramètre de valeur du paramètre
					Attribute paramValueAtt = new Attribute("value", pv.getValue());
					xmlTkParamValueAtts.add(paramValueAtt);
				}
			}

			// Recursion sur la descendance
			xmlTkNode.addContent(getModelNodes(tkNode.getChildren()));
		}

		return xmlTkNodes;
	}
}
