/*
 * Formats a bank card number as it is typed into the activity's bankCardInput, grouping digits in
 * fours with spaces and capping the text at 19 characters. beforeTextChanged records the old
 * length and space count. onTextChanged copies the new text and decides whether formatting is due,
 * and afterTextChanged rewrites the field. The setText call re-enters the watcher; formatPending
 * is still true at that point, so onTextChanged clears it and the nested afterTextChanged does
 * nothing, which ends the loop.
 */
package com.caltevex.ticketapp;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberTextWatcher implements TextWatcher {

	final PuFaNotSignedActivity activity;

	private char[] buffer;

	int lastLength = 0;

	int currentLength = 0;

	boolean formatPending = false;

	int cursorPosition = 0;

	private StringBuffer textBuffer = new StringBuffer();

	int spaceCount = 0;

	CardNumberTextWatcher(final PuFaNotSignedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		textBuffer.append(s.toString());
		// Formatting is skipped when the length did not change or is at most 3, since no space is
		// needed before the fifth character.
		if (currentLength == lastLength || currentLength <= 3 || formatPending) {
			formatPending = false;
			return;
		}
		formatPending = true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastLength = s.length();
		if (textBuffer.length() > 0) {
			textBuffer.delete(0, textBuffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatPending) {
			cursorPosition = activity.bankCardInput.getSelectionEnd();
			int i = 0;
			while (i < textBuffer.length()) {
				if (textBuffer.charAt(i) == ' ') {
					textBuffer.deleteCharAt(i);
					continue;
				}
				i++;
			}
			int index = 0;
			for (int j = 0; j < textBuffer.length(); j++) {
				// j is tested after each insert, so spaces land at 4, 9, 14 and 19; for example,
				// 12345 becomes "1234 5" with index 1.
				if (j == 4 || j == 9 || j == 14 || j == 19) {
					textBuffer.insert(j, ' ');
					index++;
				}
			}
			// The cursor moves right by the spaces added beyond those counted before the edit:
			// typing a fifth digit after "1234" moves it from 5 to 6.
			if (index > spaceCount) {
				cursorPosition += (index - spaceCount);
			}

			buffer = new char[textBuffer.length()];
			textBuffer.getChars(0, textBuffer.length(), buffer, 0);
			String str = textBuffer.toString();
			if (cursorPosition > str.length()) {
				cursorPosition = str.length();
			} else if (cursorPosition < 0) {
				cursorPosition = 0;
			}
			// Nineteen characters hold four groups of four digits plus three spaces; longer text
			// is cut and the cursor goes to the end.
			if (str.length() > 19) {
				str = str.substring(0, 19);
				cursorPosition = str.length();
			}
			activity.bankCardInput.setText(str);
			Selection.setSelection(activity.bankCardInput.getText(), cursorPosition);
			formatPending = false;
		}

	}
}
