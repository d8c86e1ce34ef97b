package oracle.obiee.generator;

/**
 * What the server does with the query statistics of a user.
 */
public enum LogStatistics {
	STATISTICS_IGNORE,
	STATISTICS_GET,
	STATISTICS_NO
}
