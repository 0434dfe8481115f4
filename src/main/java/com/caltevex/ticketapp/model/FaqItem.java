/*
 * Pairs a question with its answer as two strings, each null until set and returned unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class FaqItem implements Serializable {

	private String answer;
	private String question;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

}
