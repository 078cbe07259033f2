/*
 * Comparison operators, each carrying a display symbol, with isCorrect testing one value strictly
 * against another.
 */
package com.rennerix.andengine;

public enum OperatorType {
	GREATER(">"), LESS("<");

	private String displayValue;

	private OperatorType(String displayValue) {
		this.displayValue = displayValue;
	}

	public String getDisplayValue() {
		return this.displayValue;
	}

	/**
	 * Strict comparison: equal values fail both, so GREATER.isCorrect(5, 5) is false.
	 */
	public boolean isCorrect(int caculatedValue, int value) {

		if (this.equals(GREATER)) {
			if (caculatedValue <= value) {
				return false;
			}
		} else if (this.equals(LESS)) {
			if (caculatedValue >= value) {
				return false;
			}
		} else {
			return false;
		}

		return true;

	}
}
