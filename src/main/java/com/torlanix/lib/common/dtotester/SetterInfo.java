/*
 * Passed to the caller-supplied default-value function in ObjectCreator: the setter's parameter
 * type and its full name, for example setName, so the function can choose a value per property.
 */
package com.torlanix.lib.common.dtotester;

public class SetterInfo {
	private Class<?> inputParameterType;
	private String methodName;

	public SetterInfo(Class<?> inputParameterType, String methodName) {
		this.inputParameterType = inputParameterType;
		this.methodName = methodName;
	}

	public Class<?> getInputParameterType() {
		return inputParameterType;
	}

	public void setInputParameterType(Class<?> inputParameterType) {
		this.inputParameterType = inputParameterType;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
