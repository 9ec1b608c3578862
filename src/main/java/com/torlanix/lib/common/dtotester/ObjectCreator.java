/*
 * Builds sample instances for the round-trip test: an object is created through its no-argument
 * constructor, then each declared set method with a matching get method is called with a value
 * from a caller-supplied function or from built-in defaults. Defaults come from a fixed table of
 * simple types; any other type is built recursively the same way. Failures are logged and yield
 * null instead of throwing.
 */
package com.torlanix.lib.common.dtotester;

import com.torlanix.sysoutlogger.Logger;
import com.torlanix.sysoutlogger.LoggerFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ObjectCreator {

	private static Logger logger = LoggerFactory.get(ObjectCreator.class);

	private ObjectCreator() {
	}

	protected static Object getParametersDefaultValue(Class<?> parameter) {
		return getParametersDefaultValue(parameter, null);
	}

	public static Object getParametersDefaultValue(Class<?> parameter, Function<SetterInfo, Object> defaultValueSetter) {

		// A table hit ends here; any other type, including boxed types such as Integer, falls to
		// reflective construction, which returns null when the type has no no-argument
		// constructor.
		Object defaultValue = getPrimitiveTypeDefaultValue(parameter);
		if (defaultValue != null) {
			return defaultValue;
		}
		return fillObjectWithRandomProperties(parameter, defaultValueSetter);
	}

	private static Object getPrimitiveTypeDefaultValue(Class<?> parameter) {
		// Fixed sample values per type: int and long share the Integer 16, List gets an empty
		// ArrayList, and null means the type is not in the table.
		if (parameter.equals(String.class))
			return "Hello";
		else if (parameter.equals(int.class) || parameter.equals(long.class))
			return 16;
		else if (parameter.equals(float.class))
			return 12.3F;
		else if (parameter.equals(double.class))
			return 15.4D;
		else if (parameter.equals(byte.class))
			return (byte) 8;
		else if (parameter.equals(short.class))
			return (short) 4;
		else if (parameter.equals(boolean.class))
			return true;
		else if (parameter.equals(char.class))
			return 'c';
		else if (parameter.equals(BigDecimal.class))
			return BigDecimal.valueOf(24L);
		else if (parameter.equals(List.class))
			return new ArrayList<>();
		return null;
	}

	public static <T> T fillObjectWithRandomProperties(Class<T> classObjectToCreate, Function<SetterInfo, Object> defaultParameterValueSetter) {
		try {
			// Needs an accessible no-argument constructor; abstract types, interfaces and classes
			// without one throw here, and the method returns null.
			T newObject = classObjectToCreate.newInstance();
			List<Method> declaredMethods = Arrays.asList(classObjectToCreate.getDeclaredMethods());
			// Any declared method whose name starts with get counts here, whatever its parameters.
			List<Method> getters = declaredMethods.stream().filter(m -> m.getName().startsWith("get")).collect(Collectors.toList());

			List<Method> setters = declaredMethods.stream().filter(m -> m.getName().startsWith("set")).collect(Collectors.toList());

			for (Method setter : setters) {
				// only the leading "set" becomes "get", so property names containing "set" still match
				String getterMethodName = "get" + setter.getName().substring(3);
				boolean doesItHaveGetter = getters.stream().anyMatch(m -> m.getName().equals(getterMethodName));
				if (doesItHaveGetter) {
					// Takes the first parameter; a declared set method with no parameters throws
					// here, and the whole object comes back as null.
					Parameter setterParameter = setter.getParameters()[0];
					Object defaultValue = getDefaultValue(defaultParameterValueSetter, setter, setterParameter.getType());
					// A value that does not fit the parameter type, such as a String for an int
					// setter, makes invoke throw, so the method returns null instead of a partly
					// filled object.
					setter.invoke(newObject, defaultValue);
				}
			}

			return newObject;
		} catch (InstantiationException e) {
			logger.error("Error:", e);
			return null;
		} catch (Exception ex) {
			logger.error("Error:", ex);
			return null;
		}
	}

	public static <T> T fillObjectWithRandomProperties(Class<T> classObjectToCreate) {
		return fillObjectWithRandomProperties(classObjectToCreate, null);
	}

	private static Object getDefaultValue(Function<SetterInfo, Object> defaultParameterValueSetter, Method setter, Class<?> setterParameter) {
		Object defaultValue;
		// Without a supplier, values come from the table or from recursion; with one, its result
		// is used as is, so null for a primitive setter makes invoke fail.
		if (defaultParameterValueSetter == null) {
			defaultValue = getParametersDefaultValue(setterParameter);
		} else {
			defaultValue = defaultParameterValueSetter.apply(new SetterInfo(setterParameter, setter.getName()));
		}
		return defaultValue;
	}
}
