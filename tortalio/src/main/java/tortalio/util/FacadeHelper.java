/*
 * Maps node type names to facade classes by naming convention, from type "TkX" to class "XFacade"
 * in a given package, and back. getChildren uses that mapping to wrap a node's children: each
 * child's class is resolved in the package of the requested facade type, matched against that
 * type, and instantiated by reflection.
 */
package tortalio.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tortalio.model.AbstractNode;
import tortalio.model.Node;

/**
 * Utility for generator facades.
 */
public class FacadeHelper
{

  /**
   * Extracts TkNode type name from the generator facade.
   * 
   * @param facadeClass
   *          The facade model class.
   * @return A node type name, e.g. {@value tortalio.model.Model#TYPE_NAME}.
   */
  public static String getTypeName(Class<?> facadeClass)
  {
    String simpleName = facadeClass.getSimpleName();
    // Expects the simple name to end in Facade: NamespaceFacade minus its last six characters
    // gives Namespace, and then TkNamespace.
    return "Tk" + simpleName.substring(0, simpleName.length() - "Facade".length());
  }

  public static Class<?> getFacadeClass(String packageName, String typeName)
  {
    // The first two characters are cut whatever they are, so TkNamespace becomes NamespaceFacade;
    // an unknown class name yields null.
    String classSimpleName = typeName.substring("Tk".length()) + "Facade";
    String classFullName = packageName + "." + classSimpleName;
    Class<?> clazz;
    try {
      clazz = Class.forName(classFullName);
    } catch (ClassNotFoundException e) {
      return null;
    }
    return clazz;
  }

  public static <T> List<T> getChildren(AbstractNode metaNodeParent, Class<T> facadeClass)
  {
    List<T> result = new ArrayList<T>();

    for (Node childNode : metaNodeParent.getChildren()) {

      Class<?> concreteFacadeClass = getFacadeClass(facadeClass.getPackage().getName(),
          childNode.getTypeName());

      boolean match = false;
      // Walks up the superclass chain. A class left unresolved skips the loop and so the child.
      // For an interface, only the interfaces that each class declares directly count.
      for (Class<?> currentClass = concreteFacadeClass; currentClass != null; currentClass = currentClass
          .getSuperclass()) {
        if (facadeClass.isInterface()) {
          if (Arrays.asList(currentClass.getInterfaces()).contains(facadeClass)) {
            match = true;
            break;
          }
        } else {
          if (currentClass == facadeClass) {
            match = true;
            break;
          }
        }
      }
      if (!match) {
        continue;
      }

      Object obj;
      {
        try {
          // Uses the first public constructor, given the child node as its one argument; any
          // reflective failure becomes an AssertionError.
          Constructor<?> ctor = concreteFacadeClass.getConstructors()[0];
          obj = ctor.newInstance(childNode);
        } catch (IllegalArgumentException e) {
          throw new AssertionError(e);
        } catch (SecurityException e) {
          throw new AssertionError(e);
        } catch (InstantiationException e) {
          throw new AssertionError(e);
        } catch (IllegalAccessException e) {
          throw new AssertionError(e);
        } catch (InvocationTargetException e) {
          throw new AssertionError(e);
        }
      }
      T newFacade = facadeClass.cast(obj);

      result.add(newFacade);
    }

    return result;
  }

}
