package oracle.obiee.generator;

import java.util.Arrays;
import java.util.Vector;

/**
 * A name of several parts, written with each part in double quotes and a "." between parts. An
 * empty part writes nothing, so the parts "DB", "", "SCOTT" are written "DB".."SCOTT".
 */
public class QualifiedName {
	Vector<String> names = new Vector<String>();

	public QualifiedName(String... names) {
		this.names.addAll(Arrays.asList(names));
	}

	public QualifiedName(QualifiedName base, String... suffix) {
		names.addAll(base.names);
		names.addAll(Arrays.asList(suffix));
	}

	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				text.append(".");
			}
			if (names.get(i).length() > 0) {
				text.append("\"").append(names.get(i)).append("\"");
			}
		}
		return text.toString();
	}

	/**
	 * Names are equal when their parts are, case included.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof QualifiedName)) return false;
		return ((QualifiedName)o).names.equals(names);
	}

	public int hashCode() {
		return names.hashCode();
	}
}
