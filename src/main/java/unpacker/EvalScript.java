package unpacker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a player script packed as eval(function(p,a,c,k,e,d){...}('payload',radix,count,'w0|w1|...'.split('|'),...)).
 * The payload's words are numbers written in the given radix (up to 62: 0-9, a-z, A-Z); each one
 * stands for the entry of the word list at that index, or for itself when that entry is empty.
 */
public class EvalScript {

    private static final Pattern PACKED = Pattern.compile(
            "\\}\\s*\\(\\s*'(.*)'\\s*,\\s*(\\d+|\\[\\])\\s*,\\s*(\\d+)\\s*,\\s*'(.*?)'\\.split\\('\\|'\\)",
            Pattern.DOTALL);
    private static final Pattern WORD = Pattern.compile("\\b\\w+\\b");
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final String script;

    public EvalScript(String script) {
        this.script = script;
    }

    /** True when the script is in the packed form this class reads. */
    public boolean isValid() {
        return script != null && script.contains("eval(function(p,a,c,k,e,") && PACKED.matcher(script).find();
    }

    public boolean detect() {
        return isValid();
    }

    /** The unpacked script, or null when the script is not packed or its word list is short. */
    public String unpack() {
        if (!isValid()) {
            return null;
        }
        Matcher args = PACKED.matcher(script);
        args.find();
        String payload = args.group(1).replace("\\'", "'").replace("\\\\", "\\");
        int radix = args.group(2).equals("[]") ? 62 : Integer.parseInt(args.group(2));
        int count = Integer.parseInt(args.group(3));
        String[] words = args.group(4).split("\\|", -1);
        if (words.length != count || radix < 2 || radix > DIGITS.length()) {
            return null;
        }
        Matcher word = WORD.matcher(payload);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (word.find()) {
            out.append(payload, last, word.start());
            String token = word.group();
            int index = decode(token, radix);
            out.append(index >= 0 && index < words.length && !words[index].isEmpty() ? words[index] : token);
            last = word.end();
        }
        out.append(payload.substring(last));
        return out.toString();
    }

    /** The value of token read in the given radix, or -1 when it holds a digit outside it. */
    private static int decode(String token, int radix) {
        long value = 0;
        for (int i = 0; i < token.length(); i++) {
            int digit = DIGITS.indexOf(token.charAt(i));
            if (digit < 0 || digit >= radix) {
                return -1;
            }
            value = value * radix + digit;
            if (value > Integer.MAX_VALUE) {
                return -1;
            }
        }
        return (int) value;
    }
}
