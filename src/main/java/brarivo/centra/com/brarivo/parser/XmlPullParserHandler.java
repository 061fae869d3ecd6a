package brarivo.centra.com.brarivo.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import brarivo.centra.com.brarivo.helpers.Gurmukhi;

/**
 * Reads the inner xml of a gurmukhi block: every non-blank line of its text, inside tags or not,
 * becomes one Gurmukhi line.
 */
public class XmlPullParserHandler {
    private List<Gurmukhi> lines = new ArrayList<>();

    public List<Gurmukhi> parse(InputStream is) {
        try {
            // The block may hold several elements side by side, so it is read under one root.
            InputStream wrapped = new SequenceInputStream(Collections.enumeration(Arrays.asList(
                    new ByteArrayInputStream("<gurmukhi>".getBytes("UTF-8")), is,
                    new ByteArrayInputStream("</gurmukhi>".getBytes("UTF-8")))));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new InputStreamReader(wrapped, "UTF-8"));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.TEXT) {
                    for (String line : parser.getText().split("\n")) {
                        if (line.trim().length() != 0) {
                            lines.add(new Gurmukhi(line.trim()));
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }
}
