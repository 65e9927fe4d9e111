package ZennoRen.util;

import ZennoRen.TTkNode;
import ZennoRen.ZennoRenPackage;

import java.util.Map;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

import tortalio.exception.AbstractTkException;
import tortalio.optimize.IExplorationId;

/**
 * The {@link org.eclipse.emf.ecore.EValidator Validator} for the model's package.
 * <!-- begin-user-doc -->
 * The constraint ValidUnderlyingNode of TTkNode is checked by the engine.
 * <!-- end-user-doc -->
 * @see ZennoRen.ZennoRenPackage
 * @generated
 */
public class ZennoRenValidator extends EObjectValidator {

	/**
	 * @generated
	 */
	public static final ZennoRenValidator INSTANCE = new ZennoRenValidator();

	/**
	 * @generated
	 */
	public static final String DIAGNOSTIC_SOURCE = "ZennoRen";

	/**
	 * @generated
	 */
	public static final int TTK_NODE__VALID_UNDERLYING_NODE = 1;

	/**
	 * @generated
	 */
	@Override
	protected EPackage getEPackage() {
		return ZennoRenPackage.eINSTANCE;
	}

	/**
	 * @generated
	 */
	@Override
	protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
		switch (classifierID) {
			case ZennoRenPackage.TTK_NODE:
				return validateTTkNode((TTkNode)value, diagnostics, context);
			default:
				return super.validate(classifierID, value, diagnostics, context);
		}
	}

	/**
	 * @generated
	 */
	public boolean validateTTkNode(TTkNode tTkNode, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validate_EveryDefaultConstraint(tTkNode, diagnostics, context);
		if (result || diagnostics != null) result &= validateTTkNode_ValidUnderlyingNode(tTkNode, diagnostics, context);
		return result;
	}

	/**
	 * Validates the ValidUnderlyingNode constraint of '<em>TTk Node</em>'.
	 * <!-- begin-user-doc -->
	 * The engine validates the underlying node; its message is the diagnostic's.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateTTkNode_ValidUnderlyingNode(TTkNode tTkNode, DiagnosticChain diagnostics, Map<Object, Object> context) {
		try {
			EngineForEMF.get().validateNode(tTkNode.getUnderlyingNode(), new IExplorationId() {
			});
			return true;
		} catch (AbstractTkException e) {
			if (diagnostics != null) {
				diagnostics.add
					(new BasicDiagnostic
						(Diagnostic.ERROR,
						 DIAGNOSTIC_SOURCE,
						 TTK_NODE__VALID_UNDERLYING_NODE,
						 e.getMessage(),
						 new Object [] { tTkNode }));
			}
			return false;
		}
	}

}
