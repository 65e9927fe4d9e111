/*
 * Keeps the editor's action bar contributor and current viewer following the focus when one of the
 * editor's own parts is activated: its outline page, its property sheet page or the editor itself.
 * Only activation is handled; the other four callbacks do nothing.
 */
package tortalio.ui.editor.zennoren;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.properties.PropertySheet;

/**
 * A listener for part activation which keeps the editor's action bar
 * contributor and current viewer in sync.
 */
public class ZennoRenEditorPartListener implements IPartListener
{
  private ZennoRenEditor editor;

  public ZennoRenEditorPartListener(ZennoRenEditor editor)
  {
    this.editor = editor;
  }

  public void partActivated(IWorkbenchPart part)
  {
    if (part instanceof ContentOutline)
    {
      // The outline and property views can show pages that belong to other editors, so this
      // identity check keeps activation of another editor's page from retargeting this editor.
      if (((ContentOutline) part).getCurrentPage() == editor.contentOutlinePage)
      {
        editor.getActionBarContributor().setActiveEditor(editor);
        editor.setCurrentViewer(editor.contentOutlineViewer);
      }
    }
    else if (part instanceof PropertySheet)
    {
      if (((PropertySheet)part).getCurrentPage() == editor.propertySheetPage)
      {
        editor.getActionBarContributor().setActiveEditor(editor);
        editor.handleActivate();
      }
    }
    else if (part == editor)
    {
      editor.handleActivate();
    }
  }

  public void partBroughtToTop(IWorkbenchPart part)
  {
    // Ignore.
  }

  public void partClosed(IWorkbenchPart part)
  {
    // Ignore.
  }

  public void partDeactivated(IWorkbenchPart part)
  {
    // Ignore.
  }

  public void partOpened(IWorkbenchPart part)
  {
    // Ignore.
  }

}
