/*
 * Round-trip check for data classes: testClass builds an instance with ObjectCreator, writes it to
 * JSON with Jackson, reads it back into the same class and compares both objects through their
 * no-argument get methods. Simple values must be equal; other values are compared recursively in
 * the same way. Every exception along the way is logged and becomes false, so a class that cannot
 * be built, written or read back fails the check.
 */
package com.torlanix.lib.common.dtotester;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlanix.sysoutlogger.Logger;
import com.torlanix.sysoutlogger.LoggerFactory;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DtoTester {

	private Logger logger = LoggerFactory.get(DtoTester.class);

	public <T> boolean testClass(Class<T> classToTest, Function<SetterInfo, Object> defaultValueSetter) {
		try {
			// If ObjectCreator returns null, the round trip yields null too and the comparison's
			// getClass call throws, ending as false.
			T objectOne = ObjectCreator.fillObjectWithRandomProperties(classToTest, defaultValueSetter);
			ObjectMapper mapper = new ObjectMapper();
			String json = mapper.writeValueAsString(objectOne);
			T objectTwo = mapper.readValue(json, classToTest);

			return doesObjectFieldsMatchEachOther(objectOne, objectTwo);
		} catch (Exception ex) {
			logger.error("Error:", ex);
			return false;
		}
	}

	private <T> boolean doesObjectFieldsMatchEachOther(T objectOne, T objectTwo) {
		// Only methods declared on the runtime class itself are compared; getters inherited from a
		// superclass are not checked.
		List<Method> declaredMethods = Arrays.asList(objectOne.getClass().getDeclaredMethods());
		List<Method> getters = declaredMethods.stream().filter(m -> m.getName().startsWith("get") && m.getParameterCount() == 0)
				.collect(Collectors.toList());
		for (Method getter : getters) {
			Class<?> returnType = getter.getReturnType();
			try {
				Object objectOneValue = getter.invoke(objectOne);
				Object objectTwoValue = getter.invoke(objectTwo);
				// Non-simple values are compared by recursion, and a mismatch there fails the check
				// too; a null one matches only null. A null simple value on the first object throws
				// and ends as false.
				if (!isReturnTypeIsPrimitiveType(returnType) || objectOneValue.equals(objectTwoValue)) {
					if (objectOneValue == null ? objectTwoValue != null : !doesObjectFieldsMatchEachOther(objectOneValue, objectTwoValue)) {
						return false;
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				logger.error("Error", e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Types outside this list go to the recursive branch, which compares their own declared
	 * no-argument getters instead of calling equals.
	 */
	private boolean isReturnTypeIsPrimitiveType(Class<?> returnType) {
		return returnType.equals(int.class) || returnType.equals(long.class) || returnType.equals(float.class) || returnType.equals(double.class)
				|| returnType.equals(boolean.class) || returnType.equals(char.class) || returnType.equals(String.class);
	}

	/**
	 * A null supplier makes ObjectCreator use its built-in defaults for every setter.
	 */
	public static <T> boolean testGivenClass(Class<T> classToTest) {
		return new DtoTester().testClass(classToTest, null);
	}

	public static <T> boolean testGivenClass(Class<T> classToTest, Function<SetterInfo, Object> defaultValueSetter) {
		return new DtoTester().testClass(classToTest, defaultValueSetter);
	}

}
