package com.raltevo.simple;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class MessageFormatter {
	/**
	 * Substitutes each {@code %s} in {@code template} with an argument. These are matched by
	 * position - the first {@code %s} gets {@code args[0]}, etc. If there are more arguments than
	 * placeholders, the unmatched arguments will be appended to the end of the formatted message in
	 * square braces.
	 *
	 * @param template a non-null string containing 0 or more {@code %s} placeholders.
	 * @param args the arguments to be substituted into the message template. Arguments are converted
	 *     to strings in place; an argument whose {@code toString()} throws is replaced by a short
	 *     description of the failure. Arguments can be null.
	 */
	public static String format(@CheckForNull String template, @CheckForNull Object... args) {
		// Each element of the caller's array is replaced by its string form, so the varargs array
		// passed in is changed.
		for (int j = 0; j < args.length; j++) {
			Object arg = args[j];
			if (arg == null) {
				arg = "null";
			} else {
				try {
					arg = arg.toString();
				} catch (Exception e) {
					// Built from the class name and identity hash, so the failing toString() is
					// not called again.
					String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
					Logger.getLogger("com.google.common.base.Strings")
							.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
									"Exception during lenientFormat for ".concat(objectToString), e);
					arg = ConcatHelper.builderOf("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
				}
			}
			args[j] = arg;
		}
		int i = 0;
		int templateStart = 0;
		// The capacity guesses 16 characters per argument, for example 20 + 16 * 3 = 68 for a
		// 20-character template with three arguments.
		StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
		while (i < args.length) {
			int placeholderStart = template.indexOf("%s", templateStart);
			if (placeholderStart == -1) {
				break;
			}
			builder.append(template, templateStart, placeholderStart);
			builder.append(args[i++]);
			// Skips the two characters of "%s".
			templateStart = placeholderStart + 2;
		}
		// Text after the last used placeholder is copied as is, so an unmatched "%s" stays
		// literal.
		builder.append(template, templateStart, template.length());
		// if we run out of placeholders, append the extra args in square braces
		if (i < args.length) {
			// For example, format("a %s", 1, 2, 3) gives "a 1 [2, 3]".
			builder.append(" [");
			builder.append(args[i++]);
			while (i < args.length) {
				builder.append(", ");
				builder.append(args[i++]);
			}
			builder.append(']');
		}
		return builder.toString();
	}


}
