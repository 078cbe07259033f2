/*
 * Generates a random comparison "left op right" from two distinct operands and an operator picked
 * as GREATER or LESS with equal chance. isCorrect asks the operator whether the comparison holds.
 */
package com.rennerix.andengine;

import java.util.Random;

public class SpeedExpression {
	
	private static Random r = new Random();
	private OperatorType operator;
	private int leftOperand;
	private int rightOperand;
	
	public SpeedExpression(final int pUpperLimit){
		create(pUpperLimit);
	}

	public boolean isCorrect(){
		return operator.isCorrect(leftOperand, rightOperand);
	}
	
	public OperatorType getOperator() {
		return operator;
	}
	


	public int getLeftOperand() {
		return leftOperand;
	}
	
	public int getRightOperand(){
		return rightOperand;
	}

	@Override
	public String toString(){
		return leftOperand+" "+operator.getDisplayValue()+" "+ rightOperand;
	}

	public void create(int pUpperLimit) {
		// Operands fall in 1..pUpperLimit, e.g. 1..10 for 10. The limit must be at least 2, or the
		// loop cannot produce distinct values.
		do{
			leftOperand = r.nextInt(pUpperLimit)+1;
			rightOperand = r.nextInt(pUpperLimit)+1;
		}while(leftOperand == rightOperand);
		operator = r.nextBoolean() ? OperatorType.GREATER : OperatorType.LESS;
	}
}
