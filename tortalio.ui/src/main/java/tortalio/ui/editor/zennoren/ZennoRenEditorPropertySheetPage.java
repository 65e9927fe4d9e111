/*
 * Property sheet page whose sorter's sort method is empty, so entries keep the order in which they
 * are supplied instead of being rearranged by the default sorter.
 */
package tortalio.ui.editor.zennoren;

import org.eclipse.ui.views.properties.IPropertySheetEntry;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetSorter;

/**
 * Property sheet page.
 */
public class ZennoRenEditorPropertySheetPage extends PropertySheetPage
{
  public ZennoRenEditorPropertySheetPage()
  {
    PropertySheetSorter sorter = new PropertySheetSorter()
    {
      /*
       * Property sheet sorter which does not sort entries.
       */
      @Override
      public void sort(IPropertySheetEntry[] entries)
      {
      }
    };
    setSorter(sorter);
  }
}
