package json.parser;

import config.ParserConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one JSON value from a string: objects as maps (keys in order), arrays as lists, numbers as
 * Integer, Long or Double, and strings, booleans and null. The owner sets input, length and
 * position (-1) and calls read() before parseValue.
 */
public class StringParser {
    /** Stands for the end of the input in current. */
    public static final char EOI = '\u001a';

    /**
     * Initial capacity of stringBuffer when parseString first creates it.
     */
    public final int bufferSize;
    public String input;
    public int length;
    /**
     * Index of current in input; starting it at -1 lets the first read() land on index 0.
     */
    public int position;
    public char current;
    /** Anything but space after the value is an error. */
    public boolean checkTrailingData = true;
    /** Space after the value is an error too. */
    public boolean rejectTrailingSpace = false;
    /**
     * Reused by every parseString call and cleared each time, so callers keep only the toString
     * copy it returns.
     */
    public StringBuilder stringBuffer;
    public StringBuilder objectBuffer;

    public StringParser(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    /** Moves to the next character, or to EOI past the end. */
    public void read() {
        position++;
        current = position < length ? input.charAt(position) : EOI;
    }

    public void skipSpace() {
        while (current == ' ' || current == '\t' || current == '\n' || current == '\r') {
            read();
        }
    }

    /**
     * Leading space is skipped here but trailing space is not, so the enclosing reader skips it
     * before checking for a separator.
     */
    public Object parseValue(ParserConfig config) throws IOException, JsonParseException {
        skipSpace();
        switch (current) {
            case '{':
                return parseObject(config);
            case '[':
                return parseArray(config);
            case '"':
                return parseString();
            case 't':
                return parseWord("true", Boolean.TRUE);
            case 'f':
                return parseWord("false", Boolean.FALSE);
            case 'n':
                return parseWord("null", null);
            // Reached for empty or blank input, or for input that stops where a value must follow,
            // such as "[1,".
            case EOI:
                throw new JsonParseException(position, JsonParseException.UNEXPECTED_EOF, null);
            default:
                // A number may only start with '-' or a digit; a leading '+' or '.' is reported as
                // an unexpected character.
                if (current == '-' || (current >= '0' && current <= '9')) {
                    return parseNumber();
                }
                throw new JsonParseException(position, JsonParseException.UNEXPECTED_CHAR, current);
        }
    }

    /**
     * A LinkedHashMap keeps keys in input order; a repeated key replaces the earlier value but
     * keeps its first position.
     */
    private Map<String, Object> parseObject(ParserConfig config) throws IOException, JsonParseException {
        Map<String, Object> object = new LinkedHashMap<>();
        read();
        skipSpace();
        if (current == '}') {
            read();
            return object;
        }
        while (true) {
            skipSpace();
            // Unquoted keys and a trailing comma such as {"a":1,} both fail here, the latter on
            // '}'.
            if (current != '"') {
                throw new JsonParseException(position, JsonParseException.UNEXPECTED_CHAR, current);
            }
            String key = parseString();
            skipSpace();
            expect(':');
            object.put(key, parseValue(config));
            skipSpace();
            if (current == ',') {
                read();
            } else {
                expect('}');
                return object;
            }
        }
    }

    private List<Object> parseArray(ParserConfig config) throws IOException, JsonParseException {
        List<Object> array = new ArrayList<>();
        read();
        skipSpace();
        if (current == ']') {
            read();
            return array;
        }
        while (true) {
            array.add(parseValue(config));
            skipSpace();
            if (current == ',') {
                read();
            } else {
                expect(']');
                return array;
            }
        }
    }

    private String parseString() throws JsonParseException {
        if (stringBuffer == null) {
            stringBuffer = new StringBuilder(bufferSize);
        }
        stringBuffer.setLength(0);
        // Skips the opening quote; the loop ends on the closing quote, which the read() after the
        // loop consumes.
        read();
        while (current != '"') {
            if (current == EOI) {
                throw new JsonParseException(position, JsonParseException.UNEXPECTED_EOF, null);
            }
            if (current == '\\') {
                read();
                switch (current) {
                    case 'b': stringBuffer.append('\b'); break;
                    case 'f': stringBuffer.append('\f'); break;
                    case 'n': stringBuffer.append('\n'); break;
                    case 'r': stringBuffer.append('\r'); break;
                    case 't': stringBuffer.append('\t'); break;
                    case 'u':
                        // The four hex digits sit at position+1 to position+4; with length 10 and
                        // position 6 the last digit would be index 10, past the end.
                        if (position + 4 >= length) {
                            throw new JsonParseException(position, JsonParseException.UNEXPECTED_EOF, null);
                        }
                        try {
                            stringBuffer.append((char) Integer.parseInt(input.substring(position + 1, position + 5), 16));
                        } catch (NumberFormatException e) {
                            throw new JsonParseException(position, JsonParseException.UNEXPECTED_CHAR, input.substring(position + 1, position + 5));
                        }
                        position += 4;
                        break;
                    case EOI:
                        throw new JsonParseException(position, JsonParseException.UNEXPECTED_EOF, null);
                    default: stringBuffer.append(current);
                }
            } else {
                stringBuffer.append(current);
            }
            read();
        }
        read();
        return stringBuffer.toString();
    }

    /**
     * Gathers every sign, dot, exponent letter and digit without checking their order, then lets
     * the Java parsers judge: "12" gives Integer 12, "3000000000" gives a Long, "1e3" gives Double
     * 1000.0, and "1-2" fails.
     */
    private Number parseNumber() throws JsonParseException {
        if (objectBuffer == null) {
            objectBuffer = new StringBuilder();
        }
        objectBuffer.setLength(0);
        boolean decimal = false;
        while (current == '-' || current == '+' || current == '.' || current == 'e' || current == 'E'
                || (current >= '0' && current <= '9')) {
            decimal |= current == '.' || current == 'e' || current == 'E';
            objectBuffer.append(current);
            read();
        }
        String text = objectBuffer.toString();
        try {
            if (decimal) {
                return Double.valueOf(text);
            }
            long value = Long.parseLong(text);
            // Values that fit an int come back as Integer, others as Long; a value beyond the long
            // range fails in parseLong.
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int) value;
            }
            return value;
        } catch (NumberFormatException e) {
            // position is just past the number, so subtracting its length points back at its first
            // character.
            throw new JsonParseException(position - text.length(), JsonParseException.UNEXPECTED_TOKEN, text);
        }
    }

    private Object parseWord(String word, Object value) throws JsonParseException {
        int start = position;
        // Only the keyword's letters are compared; the next character is left to the caller, so in
        // [truex] the array reader then fails on 'x'.
        if (!input.startsWith(word, position)) {
            throw new JsonParseException(start, JsonParseException.UNEXPECTED_TOKEN, current);
        }
        // Moves to the keyword's last letter so read() lands just past it: null at position 0 ends
        // with position 4.
        position += word.length() - 1;
        read();
        return value;
    }

    private void expect(char c) throws JsonParseException {
        if (current != c) {
            throw new JsonParseException(position, current == EOI ? JsonParseException.UNEXPECTED_EOF
                    : JsonParseException.UNEXPECTED_CHAR, current == EOI ? null : current);
        }
        read();
    }
}
