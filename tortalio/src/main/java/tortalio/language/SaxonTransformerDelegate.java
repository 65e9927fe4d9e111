/*
 * Runs XSLT stylesheets with Saxon on a Saxon copy of the tortalio model and returns the
 * serialized output as a string. Like the Saxon XPath delegate, execute keeps the transformer
 * factory, its configuration and the converted document while the exploration id equals the last
 * one, and rebuilds them otherwise. Each call declares the custom functions on the configuration,
 * compiles the stylesheet with an error listener recording messages, and passes configured
 * variables as stylesheet parameters. It binds those parameters before transforming from the
 * mapped context node. checkSyntax stops after compilation and parameter binding.
 */
package tortalio.language;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.Controller;
import net.sf.saxon.TransformerFactoryImpl;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.trans.XPathException;

import tortalio.exception.DefaultTkException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;
import tortalio.util.LanguageHelper;

/**
 * ITransformerDelegate implementation based on Saxon library.
 * 
 * @see Transformer
 * @see ITransformerDelegate
 */
class SaxonTransformerDelegate implements ITransformerDelegate {
	
	/**
	 * Cache of the last exploration: the four fields are set together when the id changes and
	 * reused as a set otherwise.
	 */
	private Object lastExplorationId;
	private NodeInfo lastSaxonDoc;
	private Configuration lastSaxonConfig;
	private TransformerFactory lastTFactory;
	
	/**
	 * Handed to declareFunctions as the evaluator available to custom functions called from the
	 * stylesheet.
	 */
	private IEvaluatorDelegate evaluatorDelegate = new SaxonEvaluatorDelegate();

	@Override
	public void checkSyntax(String code, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException {
		// The factory is cast to Saxon's TransformerFactoryImpl, so TransformerFactory.newInstance
		// must resolve to Saxon here.
		TransformerFactory tfactory = TransformerFactory.newInstance();
    	Configuration saxonConfig = ((TransformerFactoryImpl)tfactory).getConfiguration();
		LanguageHelper.declareFunctions(evaluatorDelegate, saxonConfig, config, null, null, null, namespaceUriByPrefix, explorationId);
		List<String> errors = getErrorRecipientList(tfactory);
		javax.xml.transform.Transformer transformer;
		try {
			// On compilation failure, the first message the error listener recorded replaces the
			// exception's own message.
			transformer = tfactory.newTransformer(new StreamSource( new ByteArrayInputStream( code.getBytes() ) ));
		} catch (TransformerConfigurationException e) {
			throw new DefaultTkException(errors.get(0));
		}
		declareVariables(config, transformer);
		// Binding global parameters here makes a bad parameter fail the syntax check instead of
		// surfacing only when a transformation runs.
		try {
			((Controller)transformer).defineGlobalParameters();
		} catch (XPathException e) {
			throw new DefaultTkException(e.getMessage());
		}
	}

	@Override
	public String execute(String code, Model zennoRen, AbstractNode tkContextValue, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException {
		// Same reuse rule as the XPath delegate: ids A, A, B build, reuse, rebuild, and a null id
		// never matches.
		boolean change = true;
		if(lastExplorationId != null){
			if(lastExplorationId.equals(explorationId)){
				change = false;
			}
		}
		TransformerFactory tfactory;
		Configuration saxonConfig;
		NodeInfo saxonDoc;
		if(change){
			tfactory = lastTFactory = TransformerFactory.newInstance();
			saxonConfig = lastSaxonConfig = ((TransformerFactoryImpl)tfactory).getConfiguration();
			saxonDoc = lastSaxonDoc = LanguageHelper.getSaxonDocument(saxonConfig, zennoRen);
			lastExplorationId = explorationId;
		} else {
			tfactory = lastTFactory;
			saxonConfig = lastSaxonConfig;
			saxonDoc = lastSaxonDoc;
		}		
		
		LanguageHelper.declareFunctions(evaluatorDelegate, saxonConfig, config, zennoRen, tkContextValue, saxonDoc, namespaceUriByPrefix, explorationId);
		// A new listener is installed on the possibly cached factory each time, so errors from an
		// earlier call are not in this call's list.
		List<String> errors = getErrorRecipientList(tfactory);
		javax.xml.transform.Transformer transformer;
		try {
			transformer = tfactory.newTransformer(new StreamSource( new ByteArrayInputStream( code.getBytes() ) ));
		} catch (TransformerConfigurationException e) {
			throw new DefaultTkException(errors.get(0));
		}
		declareVariables(config, transformer);
		try {
			((Controller)transformer).defineGlobalParameters();
		} catch (XPathException e) {
			throw new DefaultTkException(e.getMessage());
		}

		NodeInfo saxonContextValue = (NodeInfo) LanguageHelper.tortalioToSaxon(Collections.singletonList(tkContextValue), saxonDoc);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The transformation starts at the context node inside the same Saxon document that
			// the functions were declared against, and writes its serialized output into memory.
			transformer.transform(saxonContextValue, new StreamResult(out));
		} catch (TransformerException e) {
			throw new DefaultTkException(e.getMessage());
		}
		return out.toString();
	}

	// collects the errors reported by the factory into a read-only view
	private List<String> getErrorRecipientList(TransformerFactory tfactory){
		// The returned view is unmodifiable but backed by this list, so messages the listener adds
		// later during compilation appear in it. Warnings are dropped.
		final List<String> errors = new ArrayList<String>();
		tfactory.setErrorListener(new ErrorListener(){
			@Override public void warning(TransformerException e) {}
			@Override public void error(TransformerException e) {
				String msg = e.getMessageAndLocation();
				errors.add("Error: "+msg);
			}
			@Override public void fatalError(TransformerException e) {
				String msg = e.getMessageAndLocation();
				errors.add("Fatal error: "+msg);
			}});
		return Collections.unmodifiableList(errors);
	}

	private void declareVariables(IEvaluatorConfiguration config, javax.xml.transform.Transformer transformer){
		// Each variable becomes a stylesheet parameter of the same name, with its value passed
		// through unconverted.
		for (IVariable var : config.getVariables()) {
			transformer.setParameter(var.getName(), var.getValue());
		}
	}
}
