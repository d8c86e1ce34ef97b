/*
 * Keeps a single application log that appends lines to obieerun.log in the working directory. It
 * also keeps an in-memory copy of the first messages plus all summary lines for display. The file
 * writer opens lazily on first use, and file errors are ignored, so logging never stops the
 * caller. shutDown closes the file and drops the shared instance, so the next getInstance starts
 * fresh.
 */
package oracle.app;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class AppLog
{
    private AppLog()
    {
    }

    public static AppLog getInstance()
    {
        // Created on first call; later calls return the same object until shutDown clears it.
        if (applicationLog == null)
            applicationLog = new AppLog();
        return applicationLog;
    }

    public void shutDown()
    {
        closeAppWriter();
    }

    public void write(String messageLine)
    {
        FileWriter fileWriter = getAppWriter();
        if (fileWriter != null)
            try
            {
                // The date banner is written once per instance, before the first line that write
                // sends to the file.
                if (m_firstWrite)
                {
                    fileWriter.write("-------------------  " + new Date().toString() + "  --------------------\r\n");
                    m_firstWrite = false;
                }
            
                fileWriter.write(messageLine + "\r\n");
            }
            catch (IOException ior)
            {
            }

        // The count rises before the test, so messages 1 to 19 are buffered. The 20th adds the two
        // notice lines once, and every later message goes only to the file.
        m_messageCount++;
        if (m_messageCount < 20)
            m_messageBuffer.append(messageLine + "\n");
        else
        {
            if (! m_countThreshold)
            {
                m_countThreshold = true;
                m_messageBuffer.append("Additional messages not shown...\n");
                m_messageBuffer.append("Review application log file obieerun.log for complete details\n");
            }
        }

    }
    
    /**
     * Summary lines skip the 19-message cap and the date banner; they always reach the buffer.
     */
    public void writeSummaryInformation(String summaryLine)
    {
        FileWriter fileWriter = getAppWriter();
        if (fileWriter != null)
            try
            {
                fileWriter.write(summaryLine + "\r\n");
            }
            catch (IOException ioe)
            {
            }

        m_messageBuffer.append(summaryLine + "\n");
         
    }
    
    public void flush()
    {
        FileWriter fileWriter = getAppWriter();
        if (fileWriter != null)
            try
            {
                fileWriter.flush();
            }
            catch (IOException ioe)
            {
            }
    }

    private FileWriter getAppWriter()
    {
        if (appWriter == null)
        {
            try
            {
                // Opened in append mode, so earlier runs stay in the file. If opening fails, the
                // writer stays null and the next call tries again.
                appWriter = new FileWriter("obieerun.log", true);
            }
            catch (IOException ioe)
            {
            }
        }

        return appWriter;
    }

    public StringBuffer getMessageBuffer()
    {
        return m_messageBuffer;
    }


    private void closeAppWriter()
    {
        if (appWriter != null)
            try
            {
                appWriter.close();
            }
            catch (IOException ioe)
            {
            }

        // Clearing the static instance means the next getInstance builds a new log with an empty
        // buffer and a fresh banner flag.
        appWriter = null;
        applicationLog = null;
        m_messageCount = 0;
        m_countThreshold = false;
        m_messageBuffer = new StringBuffer();
    }
    
    private FileWriter appWriter = null;
    private static AppLog applicationLog = null;
    private StringBuffer m_messageBuffer = new StringBuffer();
    private int m_messageCount = 0;
    private boolean m_countThreshold = false;
    private boolean m_firstWrite = true;
}
