/*
 * Writes instruction text to a file named from a root plus "_INSTRUCTIONS.txt", optionally under a
 * directory. One shared instance exists, and the root is static and replaced on every getInstance
 * call. The file opens on the first write. shutDown closes it and forgets the directory, so the
 * next write reopens under the latest root.
 */
package oracle.app;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.util.Logger;

public class InstructionLog
{
    private InstructionLog()
    {
    }

    public static InstructionLog getInstance(String fileNameRoot)
    {
        if (instructionLog == null)
            instructionLog = new InstructionLog();
        
        // The root is overwritten even when the instance already exists, so the most recent caller
        // decides the next file name.
        m_fileNameRoot = fileNameRoot;
        
        return instructionLog;
    }
    
    public void setDirectoryPath(String directoryPath)
    {
        m_directoryPath = directoryPath;
    }

    public void shutDown()
    {
        closeAppWriter();
    }

    /**
     * Each line ends with the platform line separator. If the file could not be opened, the text
     * is dropped silently.
     */
    public void write(String messageLine)
    {
        PrintWriter fileWriter = getAppWriter();
        if (fileWriter == null)
            return;
        fileWriter.print(messageLine);
        fileWriter.println();
    }
    
    public void writeln()
    {
        PrintWriter fileWriter = getAppWriter();
        if (fileWriter == null)
            return;
        fileWriter.println();
    }

    public PrintWriter getAppWriter()
    {
        if (appWriter == null)
        {
            try
            {
                String fullInstructionLogPath = null;
                
                if (m_directoryPath != null)
                    fullInstructionLogPath = m_directoryPath + m_fileNameRoot + "_INSTRUCTIONS.txt";
                else 
                    fullInstructionLogPath = m_fileNameRoot + "_INSTRUCTIONS.txt";
                
                // Creating the PrintWriter truncates any existing file of that name, so each
                // reopen starts the file empty.
                appWriter = new PrintWriter(fullInstructionLogPath);

            } 
            catch (IOException ioe)
            {
                Logger.logError("InstructionLog", ioe);
            }
        }

        return appWriter;
    }


    private void closeAppWriter()
    {
        if (appWriter != null)
                appWriter.close();

        appWriter = null;
        m_directoryPath = null;
    }
    
    private static String m_fileNameRoot = null;
    private String m_directoryPath = null;
    private PrintWriter appWriter = null;
    private static InstructionLog instructionLog = null;
    

}
