/*
 * Lays out the perspective with the editor area visible, the generator repository view in a folder
 * below it, and the Properties view in a folder split off the left of that folder.
 */
package tortalio.ui;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class TortalioPerspective implements IPerspectiveFactory 
{
	/** Perspective ID.*/
	public final static String ID_PERSPECTIVE = TortalioPerspective.class.getSimpleName();

	/**
	 * Build perspectives default layout.
	 */
	@Override
	public void createInitialLayout(IPageLayout layout)
	{
		// Creating bottomRight folder
		layout.setEditorAreaVisible(true);
		layout.addPerspectiveShortcut(ID_PERSPECTIVE);
		// Created first because the second folder is placed by this folder's id, bottomRight.
		IFolderLayout bottomRight = 
			layout.createFolder("bottomRight",
					IPageLayout.BOTTOM,
					(float)0.60,
					layout.getEditorArea());
		bottomRight.addView("TortalioGeneratorRepositoryView");
		layout.getViewLayout("TortalioGeneratorRepositoryView").setCloseable(false);
		
		// Creating bottomLeft folder
		IFolderLayout bottomLeft = 
			layout.createFolder("bottomLeft", 
					IPageLayout.LEFT, 
					(float)0.60, 
					"bottomRight");
		bottomLeft.addView(IPageLayout.ID_PROP_SHEET);
		layout.getViewLayout(IPageLayout.ID_PROP_SHEET).setCloseable(false);
	} 	
}
