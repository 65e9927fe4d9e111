package tortalio.ui.dialog;

import ZennoRen.DocumentRoot;
import ZennoRen.TZennoRen;
import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenFactory;
import ZennoRen.ZennoRenPackage;
import ZennoRen.provider.ZennoRenEditPlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

import tortalio.Serializer;
import tortalio.exception.DefaultTkException;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.ui.TortalioUIPlugin;
import tortalio.ui.editor.zennoren.ZennoRenEditor;
import tortalio.ui.util.ActionHelper;

public class NewZennoRenFileWizard extends Wizard implements INewWizard
{
	/**
	 * Splits the configured list on commas, ignoring surrounding whitespace. For example "x , y"
	 * gives [x, y]. validatePage compares URI extensions against this list exactly.
	 */
	public static final List<String> FILE_EXTENSIONS = Collections.unmodifiableList(Arrays.asList(TortalioUIPlugin.INSTANCE.getString("_UI_ZennoRenEditorFilenameExtensions").split("\\s*,\\s*")));

	/**
	 * A formatted list of supported file extensions, in a form acceptable to humans.
	 */
	public static final String FORMATTED_FILE_EXTENSIONS = TortalioUIPlugin.INSTANCE.getString("_UI_ZennoRenEditorFilenameExtensions").replaceAll("\\s*,\\s*", ", ");

	/**
	 * This caches an instance of the model package.
	 */
	protected ZennoRenPackage zennoRenPackage = ZennoRenPackage.eINSTANCE;

	/**
	 * This caches an instance of the model factory.
	 */
	protected ZennoRenFactory zennoRenFactory = zennoRenPackage.getZennoRenFactory();

	/**
	 * This is the file creation page.
	 */
	protected ZennoRenModelWizardInitialObjectCreationPage initialObjectCreationPage;

	/**
	 * Remember the selection during initialization.
	 */
	protected IStructuredSelection selection;

	/**
	 * Remember the workbench during initialization.
	 */
	protected IWorkbench workbench;

	/**
	 * The names of the possible initial objects.
	 */
	protected List<String> initialObjectNames;
	/**
	 * Written inside the workspace operation and read after it returns. Kept as a field because
	 * the anonymous operation cannot assign a local variable.
	 */
	private boolean mustOpenEditor;

	/**
	 * This just records the information.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;
		setWindowTitle(TortalioUIPlugin.INSTANCE.getString("_UI_Wizard_label"));
		setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE.getImageDescriptor(TortalioUIPlugin.INSTANCE.getImage("full/wizban/NewZennoRen")));
	}

	/**
	 * Returns the names of the types that can be created as the root object.
	 */
	protected Collection<String> getInitialObjectNames() {
		// Computed once and cached. Only changeable features whose type is a non-abstract EClass
		// qualify, sorted with the default locale's collator.
		if (initialObjectNames == null) {
			initialObjectNames = new ArrayList<String>();
			for (EStructuralFeature eStructuralFeature : ExtendedMetaData.INSTANCE.getAllElements(ExtendedMetaData.INSTANCE.getDocumentRoot(zennoRenPackage))) {
				if (eStructuralFeature.isChangeable()) {
					EClassifier eClassifier = eStructuralFeature.getEType();
					if ((eClassifier instanceof EClass) && !((EClass) eClassifier).isAbstract()) {
						initialObjectNames.add(eStructuralFeature.getName());
					}
				}
			}
			Collections.sort(initialObjectNames, Collator.getInstance());
		}
		return initialObjectNames;
	}

	/**
	 * Create the model.
	 */
	protected EObject createInitialModel() {
		EClass eClass = ExtendedMetaData.INSTANCE.getDocumentRoot(zennoRenPackage);
		// createInitialModel(Model) casts the result to DocumentRoot and reads getZennoRen(), so it
		// relies on this feature producing that object.
		EStructuralFeature eStructuralFeature = eClass.getEStructuralFeature(ZennoRenPackage.DOCUMENT_ROOT__TK_MODEL);
		EObject rootObject = zennoRenFactory.create(eClass);
		Object initialObject = EcoreUtil.create((EClass) eStructuralFeature.getEType());
		// eSet on a many-valued feature expects a collection, so the single new object is wrapped
		// in a one-element set.
		if (eStructuralFeature.isMany()) {
			initialObject = Collections.singleton(initialObject);
		}
		rootObject.eSet(eStructuralFeature, initialObject);
		return rootObject;
	}

	/**
	 * Starts from the same model an empty file would get, then fills its top-level node list from
	 * the loaded tree.
	 */
	private EObject createInitialModel(Model model) {
		DocumentRoot root = (DocumentRoot) createInitialModel();
		TZennoRen ttkModel = root.getZennoRen();
		ttkModel.setGenerator(model.getGeneratorName());
		fillInitialModel(ttkModel.getTkNode(), model.getChildren());
		return root;
	}

	/**
	 * Depth-first copy that keeps the order of the children and their parameter values. A node
	 * with no children adds nothing below it.
	 */
	private void fillInitialModel(EList<TTkNode> ttkChildren, List<Node> children) {
		for (Node node : children) {
			TTkNode ttkNode = ZennoRenFactory.eINSTANCE.createTTkNode();
			ttkNode.setType(node.getTypeName());

			for (ParameterValue pv : node.getParameterValues()) {
				TTkParameterValue ttkPv = ZennoRenFactory.eINSTANCE.createTTkParameterValue();
				ttkPv.setParameterName(pv.getName());
				ttkPv.setValue(pv.getValue());

				ttkNode.getTkParameterValue().add(ttkPv);
			}

			ttkChildren.add(ttkNode);

			fillInitialModel(ttkNode.getTkNode(), node.getChildren());
		}
	}

	/**
	 * Do the work after everything is specified.
	 */
	public boolean performFinish() {
		try {
			// Remember the file.
			//
			final URI fileURI = getModelURI();

			// Do the work within an operation.
			//
			WorkspaceModifyOperation operation =
					new WorkspaceModifyOperation()
					{
						@Override
						protected void execute(IProgressMonitor progressMonitor) {
							// Reset on every run and cleared when the XML document cannot be
							// opened or parsed or the file cannot be written, so the editor is
							// opened only for a run that wrote the file.
							mustOpenEditor = true;
							try {
								// Create a resource set
								//
								ResourceSet resourceSet = new ResourceSetImpl();

								//Create initial model based on loaded XML documentation representation.
								if (initialObjectCreationPage.mustLoadFromXml()) {
									URI xmlRepresentationURI = initialObjectCreationPage.getXMLRepresentationURI();
									InputStream in;
									try {
										in = resourceSet.getURIConverter().createInputStream(xmlRepresentationURI);
									} catch (IOException e) {
										// The resource is never created on this path, so no file
										// is written and no editor is opened.
										showError(TortalioUIPlugin.INSTANCE.getString("_UI_LoadXMLRepresentationError_label"), e.toString());
										mustOpenEditor = false;
										return;
									}

									Model model;
									try {
										model = Serializer.loadXMLRepresentation(in);
									} catch (DefaultTkException e) {
										showError(TortalioUIPlugin.INSTANCE.getString("_UI_LoadXMLRepresentationError_label"), e.getMessage());
										mustOpenEditor = false;
										return;
									} finally {
										in.close();
									}

									// Create the resource.
									Resource resource = resourceSet.createResource(fileURI);
									// Add the initial model object to the contents.
									//
									EObject rootObject = createInitialModel(model);
									if (rootObject != null) {
										resource.getContents().add(rootObject);
									}

									// Save the contents of the resource to the file system.
									//
									Map<Object, Object> options = new HashMap<Object, Object>();
									// An empty options map saves with the resource's default
									// options.
									resource.save(options);
								} else {
									// Create the resource.
									Resource resource = resourceSet.createResource(fileURI);

									// Add the initial model object to the contents.
									//
									EObject rootObject = createInitialModel();
									if (rootObject != null) {
										resource.getContents().add(rootObject);
									}

									// Save the contents of the resource to the file system.
									//
									Map<Object, Object> options = new HashMap<Object, Object>();
									resource.save(options);
								}
							} catch (Exception exception) {
								TortalioUIPlugin.INSTANCE.log(exception);
								showError(TortalioUIPlugin.INSTANCE.getString("_UI_Error_title"), exception.toString());
								mustOpenEditor = false;
							} finally {
								progressMonitor.done();
							}
						}

						private void showError(String title, String message) {
							// Opens the dialog on the active workbench window's shell. It is
							// called only from execute, which runs in the UI thread.
							MessageDialog.openError(workbench.getActiveWorkbenchWindow().getShell(), title, message);
						}
					};

					// With fork false the operation runs in the UI thread, which lets showError
					// open a dialog directly and makes mustOpenEditor final by the time it is read
					// below. With cancelable false the user cannot abort midway.
					getContainer().run(false, false, operation);

					// Open an editor on the new file.
					if (mustOpenEditor) {
						ActionHelper.openEditor(workbench, fileURI);
					}

					// A run that wrote no file keeps the wizard open.
					return mustOpenEditor;
		}
		catch (Exception exception) {
			// Returning false keeps the wizard open.
			TortalioUIPlugin.INSTANCE.log(exception);
			return false;
		}
	}

	/**
	 * This is the one page of the wizard.
	 */
	public class ZennoRenModelWizardInitialObjectCreationPage extends WizardPage
	{
		/**
		 * The field holding the path of the model file to create.
		 */
		protected Text fileField;

		private Button browseFileSystemButton;
		/**
		 * Spacing in pixels used for every form attachment on this page.
		 */
		private static final int CONTROL_OFFSET = 10;

		/**
		 * The framework calls this to see if the file is correct.
		 */
		protected ModifyListener validator;

		protected Combo initialObjectField;

		private Button emptyModelRadioButton;

		private Button fromXMLRadioButton;

		private Text xmlDocUriField;

		public boolean mustLoadFromXml() {
			return fromXMLRadioButton.getSelection();
		}

		public URI getXMLRepresentationURI() {
			return URI.createURI(xmlDocUriField.getText());
		}


		/**
		 * Creates a new file creation page.
		 */
		public ZennoRenModelWizardInitialObjectCreationPage(String pageId) {
			super(pageId);
			// Revalidates on every edit of the file or XML URI field, so the Finish state follows
			// the text.
			validator = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					setPageComplete(validatePage());
				}
			};
		}

		/**
		 * The framework calls this to create the contents of the wizard.
		 */
		public void createControl(Composite parent) {
			// Create the composite.
			//
			Composite composite = new Composite(parent, SWT.NULL);

			// Set up the composite's layout.
			//
			FormLayout layout = new FormLayout();
			composite.setLayout(layout);

			// Set up the composite's layout data.
			//
			GridData gridData = new GridData();
			gridData.verticalAlignment = GridData.FILL;
			gridData.grabExcessVerticalSpace = true;
			gridData.horizontalAlignment = GridData.FILL;
			composite.setLayoutData(gridData);


				// Create a label.
				//
				Label resourcePathLabel = new Label(composite, SWT.LEFT);
				resourcePathLabel.setText(TortalioUIPlugin.INSTANCE.getString("_UI_File_label"));

				// Set up the label's layout data.
				//
				FormData resourcePathLabelData = new FormData();
				resourcePathLabelData.top = new FormAttachment(0, CONTROL_OFFSET);
				resourcePathLabelData.left = new FormAttachment(0, CONTROL_OFFSET);
				// The label's right edge sits at 25% of the composite width minus the offset.
				resourcePathLabelData.right = new FormAttachment(25, -CONTROL_OFFSET);
				resourcePathLabel.setLayoutData(resourcePathLabelData);

				// Create the resource path entry field.
				//
				fileField = new Text(composite, SWT.BORDER);

				// Set up the resource path entry field's layout data.
				//
				FormData fileFieldData = new FormData();
				fileFieldData.top = new FormAttachment(resourcePathLabel, CONTROL_OFFSET);
				fileFieldData.left = new FormAttachment(0, CONTROL_OFFSET);
				fileFieldData.right = new FormAttachment(100, -CONTROL_OFFSET);
				fileField.setLayoutData(fileFieldData);

				fileField.addModifyListener(validator);

				Button xmlResourceBrowseFileSystemButton = new Button(composite, SWT.PUSH);
				FormData xmlBrowseButtonData = new FormData();
				xmlBrowseButtonData.top = new FormAttachment(fileField, CONTROL_OFFSET);
				xmlBrowseButtonData.left = new FormAttachment(0, CONTROL_OFFSET);
				xmlResourceBrowseFileSystemButton.setLayoutData(xmlBrowseButtonData);
				xmlResourceBrowseFileSystemButton.setText(TortalioUIPlugin.INSTANCE.getString("_UI_Browse_label"));
				xmlResourceBrowseFileSystemButton.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent event) {
						String[] filters = new String[ZennoRenEditor.FILE_EXTENSION_FILTERS.size()];
						filters = ZennoRenEditor.FILE_EXTENSION_FILTERS.toArray(filters);
						String [] files = ActionHelper.openFilePathDialog(getShell(), SWT.SAVE, filters);

						// Only the first returned path is used, and the field is left unchanged
						// when none is returned.
						if (files.length > 0) {
							fileField.setText(files[0]);
						}
					}
				});

			Label separatorLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
			FormData separatorData = new FormData();
			separatorData.top = new FormAttachment(xmlResourceBrowseFileSystemButton, CONTROL_OFFSET + 5);
			separatorData.left = new FormAttachment(0, -CONTROL_OFFSET);
			separatorData.right = new FormAttachment(100, CONTROL_OFFSET);
			separatorLabel.setLayoutData(separatorData);

			{
				emptyModelRadioButton = new Button(composite, SWT.RADIO);
				prepareEmptyModelRadioButton(emptyModelRadioButton);
				emptyModelRadioButton.setText(TortalioUIPlugin.INSTANCE.getString("_UI_CreateEmptyZennoRen"));
				FormData emptyModelData = new FormData();
				emptyModelData.top = new FormAttachment(separatorLabel, CONTROL_OFFSET);
				emptyModelData.left = new FormAttachment(0, CONTROL_OFFSET);
				emptyModelData.right = new FormAttachment(100, -CONTROL_OFFSET);
				emptyModelRadioButton.setLayoutData(emptyModelData);
			}

			{
				fromXMLRadioButton = new Button(composite, SWT.RADIO);
				prepareFromXMLRadioButton(fromXMLRadioButton);
				fromXMLRadioButton.setText(TortalioUIPlugin.INSTANCE.getString("_UI_CreateZennoRenFromXML"));
				FormData fromXMLData = new FormData();
				fromXMLData.top = new FormAttachment(emptyModelRadioButton, CONTROL_OFFSET);
				fromXMLData.left = new FormAttachment(0, CONTROL_OFFSET);
				fromXMLData.right = new FormAttachment(100, -CONTROL_OFFSET);
				fromXMLRadioButton.setLayoutData(fromXMLData);

				Label xmlResourcePathLabel = new Label(composite, SWT.LEFT);
				xmlResourcePathLabel.setText(TortalioUIPlugin.INSTANCE.getString("_UI_XMLModelURI"));
				FormData xmlResourcePathLabelData = new FormData();
				xmlResourcePathLabelData.top = new FormAttachment(fromXMLRadioButton, CONTROL_OFFSET);
				xmlResourcePathLabelData.left = new FormAttachment(0, CONTROL_OFFSET);
				xmlResourcePathLabel.setLayoutData(xmlResourcePathLabelData);

				browseFileSystemButton = new Button(composite, SWT.PUSH);
				browseFileSystemButton.setText(TortalioUIPlugin.INSTANCE.getString("_UI_Browse_label"));
				FormData browseFileSystemButtonData = new FormData();
				browseFileSystemButtonData.top = new FormAttachment(xmlResourcePathLabel, CONTROL_OFFSET);
				browseFileSystemButtonData.left = new FormAttachment(0, CONTROL_OFFSET);
				browseFileSystemButton.setLayoutData(browseFileSystemButtonData);
				prepareBrowseFileSystemButton(browseFileSystemButton);

				xmlDocUriField = new Text(composite, SWT.BORDER);
				FormData xmlDocUriFieldData = new FormData();
				xmlDocUriFieldData.top = new FormAttachment(browseFileSystemButton, CONTROL_OFFSET);
				xmlDocUriFieldData.left = new FormAttachment(0, CONTROL_OFFSET);
				xmlDocUriFieldData.right = new FormAttachment(100, -CONTROL_OFFSET);
				xmlDocUriField.setLayoutData(xmlDocUriFieldData);
				xmlDocUriField.addModifyListener(validator);
			}

			{
				// Empty-model mode is the default, and the XML controls stay disabled until XML
				// mode is chosen.
				emptyModelRadioButton.setSelection(true);
				enableXMLDocControls(false);
			}

			// Validated once at creation, so the page starts incomplete while the file field is
			// empty and has no extension.
			setPageComplete(validatePage());
			setControl(composite);

		}

		/**
		 * Lets the button pick an XML document and put its file URI into the XML document field.
		 */
		protected void prepareBrowseFileSystemButton(Button browseFileSystemButton) {
			browseFileSystemButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					FileDialog fileDialog = new FileDialog(ZennoRenModelWizardInitialObjectCreationPage.this.getShell(), SWT.OPEN);

					String chosen = fileDialog.open();

					String filterPath = fileDialog.getFilterPath();
					String fileName = fileDialog.getFileName();
					// Cancel gives null and leaves the field as it was.
					if (chosen != null) {
						// Joins the dialog's directory and file name and stores the result as a
						// file URI string, which getXMLRepresentationURI later parses with
						// URI.createURI.
						xmlDocUriField.setText(URI.createFileURI(filterPath + File.separator +fileName).toString());
					}
				}
			});
		}

		private void enableXMLDocControls(boolean enable) {
			browseFileSystemButton.setEnabled(enable);
			xmlDocUriField.setEnabled(enable);
		}

		protected void prepareEmptyModelRadioButton(Button button) {
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// A selection event also reaches a radio button that is being deselected, so
					// the work is done only for the button that is now selected. It keeps the two
					// options exclusive and enables the XML controls only in XML mode.
					if (emptyModelRadioButton.getSelection()) {
						fromXMLRadioButton.setSelection(false);

						enableXMLDocControls(false);
					}
					// The validator never reads its event, so null is accepted. This revalidates
					// because switching mode changes whether the XML URI is required.
					validator.modifyText(null);
				}
			});
		}

		protected void prepareFromXMLRadioButton(Button button) {
			button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					if (fromXMLRadioButton.getSelection()) {
						emptyModelRadioButton.setSelection(false);

						enableXMLDocControls(true);
					}
					validator.modifyText(null);
				}
			});
		}

		/**
		 * Checks the file extension and, when loading from XML, the XML document URI.
		 */
		protected boolean validatePage() {
			// Get specified URI
			//
			String extension = null;
			// getFileURI returns null for text it cannot convert, and that falls through to the
			// extension error below. As a result a page that validates always has a non-null file
			// URI for performFinish.
			URI fileURI = getFileURI();
			if (fileURI != null) {
				// Take specified file extension
				//
				extension = fileURI.fileExtension();
			}

			// Validate correctness of specified extension
			//
			if (extension == null || !FILE_EXTENSIONS.contains(extension)) {
				// Picks the plural or singular message depending on how many extensions are
				// configured.
				String key = FILE_EXTENSIONS.size() > 1 ? "_WARN_FilenameExtensions" : "_WARN_FilenameExtension";
				setErrorMessage(TortalioUIPlugin.INSTANCE.getString(key, new Object[] { FORMATTED_FILE_EXTENSIONS }));
				return false;
			}

			//Validate correcctness of XML doc URI if it required
			//
			if (fromXMLRadioButton.getSelection() && !isValidXmlDocUri()) {
				setErrorMessage(TortalioUIPlugin.INSTANCE.getString("_UI_InvalidXMLDocumentURI"));
				return false;
			}

			setErrorMessage(null);
			return true;
		}

		/**
		 * @return {@code true} if xmlDocUri field corresponds to valid URI.
		 */
		private boolean isValidXmlDocUri() {
			String xmlURIStr = xmlDocUriField.getText();
			if (xmlURIStr == null) {
				return false;
			}

			// Blank or whitespace-only text is rejected before parsing.
			if (xmlURIStr.trim().equals("")) {
				return false;
			}			

			try {
				// This checks syntax only, not whether the document exists or can be read. For
				// example "file:/a b" fails because of the unescaped space.
				new java.net.URI(xmlURIStr);
				return true;
			} catch (URISyntaxException e) {
				return false;
			}
		}

		/**
		 * Focuses the file field when the page becomes visible.
		 */
		@Override
		public void setVisible(boolean visible) {
			super.setVisible(visible);
			if (visible) {
				// The file name is the first thing to enter, so it receives focus whenever the
				// page is shown.
				fileField.setFocus();
			}
		}

		/**
		 * Returns the name of the root object.
		 */
		public String getInitialObjectName() {
			// Always the name of the zennoRen document root feature, independent of any user
			// choice.
			return ZennoRenPackage.Literals.DOCUMENT_ROOT__TK_MODEL.getName();
		}

		/**
		 * Returns the file URI for the text of the file field.
		 */
		public URI getFileURI() {
			try {
				// Conversion failures are swallowed, and callers get null instead.
				return URI.createFileURI(fileField.getText());
			}
			catch (Exception exception) {
				// Ignore.
			}
			return null;
		}

		public void selectFileField() {
			initialObjectField.clearSelection();
			fileField.selectAll();
			fileField.setFocus();
		}

		/**
		 * Returns the label for the specified document root feature.
		 */
		protected String getLabel(String featureName) {
			try {
				// The lookup key is built from the feature name. For example "zennoRen" gives
				// "_UI_DocumentRoot_zennoRen_feature". A missing key is logged and the raw name is
				// returned.
				return ZennoRenEditPlugin.INSTANCE.getString("_UI_DocumentRoot_" + featureName + "_feature");
			}
			catch(MissingResourceException mre) {
				TortalioUIPlugin.INSTANCE.log(mre);
			}
			return featureName;
		}

	}

	/**
	 * Adds the file creation page.
	 */
	public void addPages() {
		// Create a page, set the title and the description.
		//
		initialObjectCreationPage = new ZennoRenModelWizardInitialObjectCreationPage("Whatever2");
		initialObjectCreationPage.setTitle(TortalioUIPlugin.INSTANCE.getString("_UI_ZennoRenModelWizard_label"));
		initialObjectCreationPage.setDescription(TortalioUIPlugin.INSTANCE.getString("_UI_Wizard_initial_object_description"));

		addPage(initialObjectCreationPage);
	}

	/**
	 * Get the file from the page.
	 */
	public URI getModelURI() {
		return initialObjectCreationPage.getFileURI();
	}
}
