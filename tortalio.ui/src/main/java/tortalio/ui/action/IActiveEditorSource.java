package tortalio.ui.action;

import org.eclipse.ui.IEditorPart;

/**
 * This interface provides a source of the active editor.
 */
public interface IActiveEditorSource 
{
	/**
	 * Callers check the type of the returned part before using it as a viewer provider.
	 */
	IEditorPart getActiveEditorPart();
}
