/*
 * Appends a throwable's root message and its first stack frames to an IntegrationFileResult as one
 * error entry.
 */
package com.renlera.schedule.jobs;

import com.renlera.exceptions.RenleraExceptionNavigator;

public class JobErrorFormatter {

	public static void appendError(IntegrationFileResult result, Throwable e) {
		e = RenleraExceptionNavigator.getOriginalException(e);

		StringBuilder erro = new StringBuilder();
		erro.append(e.getMessage()).append("\n\n");

		int i = 0;
		for (StackTraceElement element : e.getStackTrace()) {
			erro.append(element.toString()).append("<br />\n");
			// i is compared before it is incremented, so frames 0 to 5 are written; on the sixth
			// frame the ellipsis is added and the loop stops.
			if (i++ == 5) {
				erro.append("...<br />\n");
				break;
			}
		}
		result.appendErrorMessage(erro.toString());
	}

}
