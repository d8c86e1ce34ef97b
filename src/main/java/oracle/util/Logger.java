package oracle.util;

/**
 * Writes the program's debug and error lines to the console. Errors are always written;
 * debug lines only at the logging level DEBUG or higher (the LOGLEVEL= argument).
 */
public class Logger
{
  public static final int ERROR = 1;
  public static final int DEBUG = 2;

  public static void setLoggingLevel(int loggingLevel)
  {
    m_loggingLevel = loggingLevel;
  }

  public static void logDebug(String method, String message)
  {
    if (m_loggingLevel >= DEBUG)
      System.out.println("DEBUG " + method + ": " + message);
  }

  public static void logError(String method, String message)
  {
    System.err.println("ERROR " + method + ": " + message);
  }

  public static void logError(String method, Throwable error)
  {
    logError(method, error.toString());
  }

  private static int m_loggingLevel = ERROR;
}
