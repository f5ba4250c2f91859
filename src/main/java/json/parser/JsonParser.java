/*
 * Parses a JSON string into an object, using one StringParser created lazily and reused by later
 * calls. Settings come from the default context config. After the value is parsed, trailing data
 * can be rejected, and IO failures are reported as JsonParseException carrying the position.
 */
package json.parser;

import config.ParserConfig;
import context.JsonSmartContext;
import modes.ParseMode;

import java.io.IOException;

public class JsonParser {

    static {
        System.getProperty("JSON_SMART_SIMPLE");
    }

    public StringParser parserState;


    public JsonParser(int flags) {

    }

    public Object parse(String in) throws JsonParseException {
        // Every call reuses this parser and overwrites its input, so calls on one instance must
        // not overlap.
        if (parserState == null)
            parserState = new StringParser(640);
        StringParser p = parserState;

        ParserConfig config = (ParserConfig) JsonSmartContext.DEFAULT.config;
        ParseMode mode = config.mode;

        p.input = in;
        p.length = in.length();
        // Position starts at -1 so that the first read moves to index 0.
        p.position = -1;

        Object result;
        try {
            p.read();
            result = p.parseValue(config);
            // Whitespace is skipped unless trailing space is rejected. Anything other than the end
            // marker is then reported at position - 1.
            if (p.checkTrailingData) {
                if (!p.rejectTrailingSpace)
                    p.skipSpace();
                // '\u001a' marks the end of input
                if (p.current != '\u001a')
                    throw new JsonParseException(p.position - 1, 1, Character.valueOf(p.current));
            }
        } catch (IOException e) {
            throw new JsonParseException(p.position, e);
        }
        // The buffers are released only after a successful parse.
        p.stringBuffer = null;
        p.objectBuffer = null;
        return result;
    }
}
