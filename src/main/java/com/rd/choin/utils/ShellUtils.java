/*
 * Runs shell commands in a child sh process, or in su when root is requested, and returns the exit
 * code together with the captured standard output and error text. Every overload ends in the
 * String[] version, converting a single command or a List and, unless told otherwise, capturing
 * output. The commands are written one per line to the shell's stdin, followed by exit. Afterwards
 * the process is destroyed, whether or not the run succeeded.
 */
package com.rd.choin.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ShellUtils {

    /**
     * Holds the exit code, which is -1 when the commands were null or empty or the run threw, plus
     * the collected output. Both message fields are null when output was not requested or the
     * command array was null or empty.
     */
    public static class CommandResult{
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result,String successMsg,String errorMsg) {
            this.result=result;
            this.successMsg=successMsg;
            this.errorMsg=errorMsg;
        }
    }

    /**
     * Throwing here stops even reflective construction from producing an instance.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @param command 命令
     */
    public static CommandResult execCmd(String command,boolean isRoot) {
        return execCmd(new String[]{ command }, isRoot, true);
    }

    /**
     * @param commands 命令列表
     */
    public static CommandResult execCmd(List<String> commands,boolean isRoot){
        // A null list becomes a null array, which the core method turns into a result of -1.
        return execCmd(commands== null?null: commands.toArray(new String[] {  }), isRoot, true);
    }

    /**
     * @param commands 命令列表
     */
    public static CommandResult execCmd(String[] commands,boolean isRoot){
        return execCmd(commands, isRoot, true);
    }

    /**
     * @param command 命令
     */
    public static CommandResult execCmd(String command,boolean isRoot,boolean isNeedResultMsg) {
        return execCmd(new String[]{ command }, isRoot, isNeedResultMsg);
    }

    /**
     * @param commands 命令列表
     */
    public static CommandResult execCmd(List<String> commands,boolean isRoot,boolean isNeedResultMsg) {
        return execCmd(commands== null?null: commands.toArray(new String[] {  }), isRoot, isNeedResultMsg);
    }

    /**
     * Runs the commands in a "su" or "sh" shell and waits for it to exit.
     *
     * @param commands 命令列表
     */
    public static CommandResult execCmd(String[] commands,boolean isRoot,boolean isNeedResultMsg) {
        int result=-1;
        // Returns without starting any process.
        if(commands== null|| commands.length==0)
            return new CommandResult(result,null, null);
        Process process=null;
        BufferedReader successResult=null;
        BufferedReader errorResult=null;
        StringBuilder successMsg=null;
        StringBuilder errorMsg=null;
        DataOutputStream os=null;
        try {
            // su only starts on a rooted device; if the process cannot start, the exception is
            // caught and the result stays -1.
            process=Runtime.getRuntime().exec(isRoot?"su":"sh");
            os=new DataOutputStream(process.getOutputStream());
            for (String command:commands) {
                // Null entries are skipped; the other commands still run.
                if(command== null)
                    continue;
                // getBytes() encodes with the platform default charset, while the output below is
                // decoded as UTF-8.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The stdin stream stays open until the finally block, so without this exit the shell
            // would keep reading input and waitFor would not return.
            os.writeBytes("exit\n");
            os.flush();
            // The output streams are read before waiting for the exit, so a long output cannot
            // fill the pipe and block the shell.
            if(isNeedResultMsg) {
                successMsg=new StringBuilder();
                errorMsg=new StringBuilder();
                successResult=new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult=new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String s;
                // readLine drops line endings and the lines are joined with no separator, so
                // output a then b is returned as ab.
                while ((s= successResult.readLine())!=null) {
                    successMsg.append(s);
                }
                while ((s= errorResult.readLine())!=null) {
                    errorMsg.append(s);
                }
            }
            // With a bare exit, the shell's status is that of the last command it ran.
            result=process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the streams are closed and the process destroyed on
            // every path.
            CloseUtils.closeIO(os,successResult,errorResult);
            if(process!=null)
                process.destroy();
        }
        return new CommandResult(result, successMsg==null? null: successMsg.toString(), errorMsg== null? null: errorMsg.toString());
    }

}
