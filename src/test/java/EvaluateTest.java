/*
 * Checks evaluation through the phone, where Equals keeps the edited line and the last four
 * expressions in history with results newest first, and directly through Calculator.evaluate on
 * token lines built from keypad labels.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class EvaluateTest {
    @BeforeClass
    public static void start() {
        Phone.start("en");
    }

    /** Evaluates keypad labels separated by spaces, a digit a token, as Equals does with the line. */
    static String evaluate(String labels) {
        Vector<Object> line = new Vector<Object>();
        for (String label : labels.split(" ")) {
            // Digits and points become one token each, so 1.2.3 reaches the evaluator as five
            // tokens and fails there.
            if (label.matches("[0-9.]+")) {
                for (char c : label.toCharArray()) {
                    line.add("" + c);
                }
            } else {
                line.add(label);
            }
        }
        try {
            return Calculator.evaluate(line, "").toFixedString(6);
        } catch (Exception e) {
            // A failed evaluation throws, and its message is the error text compared below.
            return e.getMessage();
        }
    }

    @Test
    public void equalsEvaluatesRunsAgainAndKeepsFiveEntries() {
        assertEquals("20", Phone.evaluate("*52*13*6*34")); // (2+3)*4
        assertEquals("20", Phone.evaluate("")); // an empty line runs the last expression again
        assertEquals("1", Phone.evaluate("1"));
        assertEquals("2", Phone.evaluate("2"));
        assertEquals("3", Phone.evaluate("3"));
        assertEquals("4", Phone.evaluate("4"));
        // the line being edited and the last four expressions, each with its result under it
        assertEquals(Arrays.asList(), Calculator.history[0]);
        // Index 1 is the newest expression and index 4 the oldest of the four kept, so both runs
        // giving 20 have dropped out.
        assertEquals(Arrays.asList("4"), Calculator.history[1]);
        assertEquals(Arrays.asList("1"), Calculator.history[4]);
        assertEquals(Arrays.asList("4", "3", "2", "1"), Arrays.asList(Calculator.results).subList(0, 4));
    }

    @Test
    public void precedenceAndParentheses() {
        // Operators of equal rank group from the left: (8/2)*2 is 8 and (5-2)+1 is 4.
        assertEquals("8", evaluate("8 / 2 * 2"));
        assertEquals("4", evaluate("5 - 2 + 1"));
        // Power also groups from the left: (2^3)^2 is 64, where 2^(3^2) would be 512.
        assertEquals("64", evaluate("2 ^ 3 ^ 2"));
        // A leading minus applies after the power: -(3^2) is -9.
        assertEquals("-9", evaluate("- 3 ^ 2"));
        assertEquals("21", evaluate("( 1 + 2 ) * ( 3 + 4 )"));
        assertEquals("6", evaluate("2 * ( 1 + 2")); // missing ")" are added
        assertEquals("2", evaluate("sqrt( sqrt( 16"));
        assertEquals("6", evaluate("2 ( 3 )"));
    }

    @Test
    public void functionsConstantsAndExponents() {
        assertEquals("6.2831853", evaluate("2 * PI"));
        assertEquals("5.4365637", evaluate("2 e"));
        // E scales by a power of ten before the + applies: 2×10^3+1.
        assertEquals("2001", evaluate("2 E 3 + 1"));
        assertEquals("2E-3", evaluate("2 E - 3"));
        assertEquals("2", evaluate("log( 100"));
        assertEquals("1", evaluate("ln( e"));
        assertEquals("1024", evaluate("2 ^ 10"));
        // tan takes radians here, the mode at start.
        assertEquals("1", evaluate("tan( PI / 4"));
        assertEquals("1.5707963", evaluate("acos( 0"));
    }

    @Test(timeout = 20000)
    public void errors() {
        assertEquals("Syntax Error", evaluate("1 + 2 )"));
        assertEquals("Syntax Error", evaluate("1.2.3"));
        assertEquals("Illegal Arg.", evaluate("1 / 0"));
        assertEquals("Illegal Arg.", evaluate("sqrt( - 4"));
        // A trailing operator is an illegal argument, while a leading * or / is a syntax error.
        assertEquals("Illegal Arg.", evaluate("3 *"));
        assertEquals("Syntax Error", evaluate("* 2 / 4"));
        assertEquals("Syntax Error", evaluate("/ 2 * 4"));
        // NaN from 1 / 0 stays NaN through further arithmetic and functions
        assertEquals("Illegal Arg.", evaluate("1 / 0 + 1"));
        assertEquals("Illegal Arg.", evaluate("1 - 1 / 0"));
        assertEquals("Illegal Arg.", evaluate("1 / 0 / 2"));
        assertEquals("Illegal Arg.", evaluate("sin( 1 / 0"));
        assertEquals("Illegal Arg.", evaluate("sqrt( 1 / 0"));
    }
}
