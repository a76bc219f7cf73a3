/*
 * Static logging entry point that passes a message and its arguments unchanged to tc.a_2.a.
 */
package app.util;

public class LogUtils {


    public static void log(String message, Object... args){
        tc.a_2.a(message,args);
    }
    public static void reset(){
    }

}
