import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 *  A descendant class of the MIDlet class, the Calculator represents<br>
 *  the application's interface.<br>
 *  Calculator is the main class of the calculator.
 */
public class Calculator extends MIDlet implements CommandListener {
  static LocaleStrings strings = new LocaleStrings();
  /**
   * History is an array of vectors that store the last expressions evaluated
   */
  static Vector[] history = new Vector[5];
  /**
   * Number of evaluations still allowed; kept in the record store.
   */
  static int storedCount = 10;
  static MIDlet midlet;
  /**
   * GraphCanvas is the canvas that gets to interact with the user when graphing mode is selected
   */
  static Canvas graphCanvas;
  /**
   * Canvas on which expressions are entered and results shown
   */
  static Canvas inputCanvas = new DisplayCanvas();
  static Canvas keypadCanvas = new KeypadCanvas();
  /**
   * The command to delete a character from the history field.
   */
  static Command deleteCommand;
  static Command rangeDeleteCommand;
  /**
   * Equals command. Evaluates the current expression.
   */
  static Command equalsCommand;
  /**
   * The exit command. Invoked on exit.
   */
  static Command exitCommand;
  static Command backCommand;
  static Command rangeCommand;
  static Command okCommand;
  static Command angleCommand;
  static Command infoCommand;
  Form angleForm;
  ChoiceGroup angleChoice;
  /**
   * Signifies whether the current mode of the display is that of the graph or the calculator
   */
  boolean graphMode = false;
  /**
   * The display of this MIDlet
   */
  static Display display;
  static String[] results = new String[5];
  /**
   * Index of the location of history that is to be used as the history field
   */
  static int historyIndex = 0;
  /**
   * Ranges of the graph
   */
  static Decimal xMin = new Decimal(-2, 0),
        xMax = new Decimal(2, 0),
        yMin = new Decimal(-2, 0),
        yMax = new Decimal(2, 0);
  /**
   * Radians or Degrees of trig functions
   */
  static int angleMode = 1;   //1 Radians, 2 Degrees

  /**
   * Persistent storage for the apps.
   */
  static RecordStore recordStore;
  static Command traceCommand = new Command(strings.getLabel(5), Command.SCREEN, 1);

  /**
   * Constructor
   */
  public Calculator() {
    super();
    midlet = this;
    display = Display.getDisplay(this);
    // Only slot 0 is created here. The other slots stay null until the history shift fills them,
    // so readers check for null.
    history[historyIndex] = new Vector();
  }

  /**
   * This is the starting point of the application
   */
  public final void startApp() {
    // A resume after pauseApp only fetches display again; commands, count and results stay.
    if (display == null) {
      display = Display.getDisplay(this);
      return;
    }
    deleteCommand = new Command(strings.getLabel(4), Command.STOP, 2);
    rangeDeleteCommand = new Command(strings.getLabel(4), Command.STOP, 2);
    equalsCommand = new Command(strings.getLabel(0), Command.SCREEN, 0);
    traceCommand = new Command(strings.getLabel(5), Command.SCREEN, 1);

    exitCommand = new Command(strings.getLabel(6), Command.EXIT, 2);
    backCommand = new Command(strings.getLabel(2), Command.BACK, 2);
    okCommand = new Command("Ok", Command.BACK, 2);
    rangeCommand = new Command(strings.getLabel(3), Command.SCREEN, 2);
    angleCommand = new Command(strings.getLabel(1), Command.SCREEN, 2);
    infoCommand = new Command("Info", Command.SCREEN, 3);
    results[0] = "";
    try {
      // On any record store failure, storedCount keeps its current value, which is 10 on a first
      // start.
      storedCount = RecordStoreUtil.loadInt(recordStore);
    }
    catch (RecordStoreNotOpenException rsnoe) {
      System.out.println(rsnoe.toString());
    }
    catch (RecordStoreNotFoundException rsnfe) {
      System.out.println(rsnfe.toString());
    }
    catch (RecordStoreFullException rsfe) {
      System.out.println(rsfe.toString());
    }
    catch (RecordStoreException rse) {
      System.out.println(rse.toString());
    }
    keypadCanvas.addCommand(backCommand);
    keypadCanvas.setCommandListener(this);
    // set the commands for the canvas
    inputCanvas.addCommand(equalsCommand);
    inputCanvas.addCommand(exitCommand);
    inputCanvas.addCommand(angleCommand);
    inputCanvas.addCommand(infoCommand);
    inputCanvas.setCommandListener(this);
    display.setCurrent(inputCanvas);
  }

  static void showKeypadCanvas() {
    display.setCurrent(keypadCanvas);
  }

  public final void pauseApp() {
    notifyPaused();
    display = null;
  }

  /**
   * saves the remaining count; removes the evaluation commands once it reaches zero
   */
  private static void saveCount(int count) {
    try {
      RecordStoreUtil.storeInt(recordStore, count);
    }
    catch (RecordStoreNotOpenException rsnoe) {
      System.out.println(rsnoe.toString());
    }
    catch (RecordStoreNotFoundException rsnfe) {
      System.out.println(rsnfe.toString());
    }
    catch (RecordStoreFullException rsfe) {
      System.out.println(rsfe.toString());
    }
    catch (RecordStoreException rse) {
      System.out.println(rse.toString());
    }
    // At zero, evaluation, angle and info commands are removed from the input canvas.
    if (count == 0) {
      inputCanvas.removeCommand(equalsCommand);
      inputCanvas.removeCommand(angleCommand);
      inputCanvas.removeCommand(infoCommand);
    }
  }

  /**
   * Called before the MIDlet is terminated.
   * Saves the remaining count.
   */
  public final void destroyApp(boolean unconditional) {
    // The count is saved before the MIDlet reports itself destroyed.
    saveCount(storedCount);
    notifyDestroyed();
  }

  /**
   * Returns the argument itself; no copy is made.
   */
  public static Vector asVector(Vector v) {
    return v;
  }

  /**
   * fills the 0'th history element with the contents of the specified
   * slot in the history array
   */
  public static void loadHistory(int which) {
    // Copies the slot's elements, so editing slot 0 leaves the stored slot unchanged. The cursor
    // is moved to the end.
    if (history[which] != null) {
      String[] temp = new String[history[which].size()];
      history[which].copyInto(temp);
      history[0].removeAllElements();
      history[0] = new Vector();
      for (int i = 0; i < temp.length; i++) {
        history[0].addElement(temp[i]);
      }
      DisplayCanvas.cursorPosition =
          history[0].size();
    }
  }

  /**
   * This method takes as parameter a vector of numbers and symbols and calls
   *  computeExpression to evaluate them.
   * @param v repesenatation of an interpreted equation model
   * @param sAns the previous answer, used for ANS and for an empty expression
   * @return Decimal representation of the result of
   *     the evaluated equation. if an error ocurred during the evaluation
   *     throws Exception
   * @exception Exception Illegal Argument
   * @exception Exception Syntax Error
   */
  public static Decimal evaluate(final Vector v, String sAns) throws Exception {
    String xValue = "";
    // the value for X follows the X token
    for (int i = 0; i < v.size(); i++) {
      // Precondition: the value of X is the element right after the "X" token. It is removed here,
      // so only "X" stays in the expression.
      if (v.elementAt(i).equals("X")) {
        xValue = v.elementAt(i + 1).toString();
        v.removeElementAt(i + 1);
      }
    }

    Exception SyntaxError = new Exception("Syntax Error");
    /**
     * Concatenate the digits of the numbers to their full values
     */
    // Adjacent digit and "." tokens are merged into one string, so [1, 2, ., 5, +, 3] becomes
    // [12.5, +, 3]. A digit that is the last element is left as it is.
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i).equals("0") || v.elementAt(i).equals("1")
          || v.elementAt(i).equals("2") || v.elementAt(i).equals("3")
          || v.elementAt(i).equals("4") || v.elementAt(i).equals("5")
          || v.elementAt(i).equals("6") || v.elementAt(i).equals("7")
          || v.elementAt(i).equals("8") || v.elementAt(i).equals("9")
          || v.elementAt(i).equals(".")) {
        int decimal = -1;
        int digitCount = 0;
        if (v.size() == i + 1) {
          break;
        }
        if (v.elementAt(i).equals(".")) {
          decimal = 0;
        }
        do {
          // continue with the next element in sequential numbers only
          if (!v.elementAt(i + 1).equals("0") && !v.elementAt(i + 1).equals("1")
              && !v.elementAt(i + 1).equals("2") && !v.elementAt(i + 1).equals("3")
              && !v.elementAt(i + 1).equals("4") && !v.elementAt(i + 1).equals("5")
              && !v.elementAt(i + 1).equals("6") && !v.elementAt(i + 1).equals("7")
              && !v.elementAt(i + 1).equals("8") && !v.elementAt(i + 1).equals("9")
              && !v.elementAt(i + 1).equals(".")) {
            break;
          }
          if (v.elementAt(i + 1).equals(".")) {
            // decimal and digitCount are declared for each number, so each is counted on its own.
            decimal = digitCount;
          }
          // beyond the limit further digits are dropped
          if (decimal > 20) {
            v.removeElementAt(i + 1);
          }
          else {
            v.setElementAt(v.elementAt(i).toString() +
                           v.elementAt(i + 1).toString(), i);
            v.removeElementAt(i + 1);
          }
          digitCount++;
        } while (v.size() != i + 1);
      }
    }

    // An empty expression returns the previous answer, or 0 while that is still the literal "" set
    // in startApp.
    if (v.isEmpty()) {
      if (sAns == "") {
        sAns = "0";
      }
      return Decimal.parse(sAns, 10);
    }
    /**
     * Add multiplication signs where neccessary
     */
    for (int i = 0; i < v.size(); i++) {
      boolean isnum = false;
      try {
        Decimal.parse(v.elementAt(i).toString(), 10);
        isnum = true;
      }
      catch (Exception e) {}
      /**
       * multiplication indication for:
       * number*fn(), number*PI, number*X and number*e
       */
      if (i < v.size() - 1) {
        if (isnum) {
          if (v.elementAt(i + 1).equals("PI")
              || v.elementAt(i + 1).equals("X")
              || functionIndex(v.elementAt(i + 1).toString()) != -1
              || v.elementAt(i + 1).equals("e")) {
            v.insertElementAt("*", i + 1);
          }
        }
      }
      if (i > 0) {
        if (isnum) {
          if (v.elementAt(i - 1).equals("PI")
              || v.elementAt(i - 1).equals("X")
              || v.elementAt(i - 1).equals("e")
              || v.elementAt(i - 1).equals(")")) {
            v.insertElementAt("*", i);
          }
        }
      }
    }

    /**
     * replace special worded buttons and string representations of numbers with their
     * actual value
     */

    while (v.indexOf("X") >= 0) {
      v.setElementAt(xValue, v.indexOf("X"));
    }
    while (v.indexOf("PI") >= 0) {
      v.setElementAt(Decimal.PI, v.indexOf("PI"));
    }
    while (v.indexOf("ANS") >= 0) {
      v.setElementAt(sAns, v.indexOf("ANS"));
    }
    while (v.indexOf("e") >= 0) {
      v.setElementAt(Decimal.E, v.indexOf("e"));
    }
    // Joins mantissa, "E", an optional sign and the exponent into one Decimal. For example, [2, E,
    // -, 3] gives 2E-3, and three tokens are removed. A "+" sign is left out of the string, but
    // neg is still set so its token is removed too.
    while (v.indexOf("E") >= 0) {
      int i = v.indexOf("E");
      String Num = v.elementAt(i - 1).toString() + "E" +
          v.elementAt(i + 1).toString();
      boolean neg = false;
      if (v.elementAt(i + 1).equals("-")) {
        Num = v.elementAt(i - 1).toString() + "E" + v.elementAt(i + 1).toString() +
            v.elementAt(i + 2).toString();
        neg = true;
      }
      else if (v.elementAt(i + 1).equals("+")) {
        Num = v.elementAt(i - 1).toString() + "E" + v.elementAt(i + 2).toString();
        neg = true;
      }
      v.setElementAt(Decimal.parse(Num, 10), i - 1);
      v.removeElementAt(i);
      v.removeElementAt(i);
      if (neg) {
        v.removeElementAt(i);
      }
    }
    /**
     * Convert string representations of numbers into Decimal values
     */
    for (int i = 0; i < v.size(); i++) {
      // Any token holding two or more dots is a syntax error. Tokens that fail to parse stay
      // strings, such as operators and openers.
      if (!(v.elementAt(i).toString().indexOf(".")
            == v.elementAt(i).toString().lastIndexOf("."))) {
        throw SyntaxError;
      }
      try {
        v.setElementAt(Decimal.parse(v.elementAt(i).toString(), 10), i);
      }
      catch (Exception e) {}
    }

    int countParen = 0;
    int countEndParen = 0;
    // Every opener, including "(", counts as an open parenthesis. Missing closers are added at the
    // end, so [sqrt(, 4] becomes [sqrt(, 4, )]. More closers than openers is a syntax error.
    for (int i = 0; i < v.size(); i++) {
      if (functionIndex(v.elementAt(i).toString()) != -1) {
        countParen++;
      }
      else if (v.elementAt(i).toString().equals(")")) {
        countEndParen++;
      }
    }

    if (countParen > countEndParen) {
      while (countParen > countEndParen) {
        v.addElement(")");
        countEndParen++;
      }
    }
    else if (countParen < countEndParen) {
      throw SyntaxError;
    }

    // A single enclosing "(" ... ")" pair is dropped only when it is the only group.
    if (v.elementAt(0).equals("(")
        && v.elementAt(v.size() - 1).equals(")") && countParen == 1) {
      v.removeElementAt(0);
      v.removeElementAt(v.size() - 1);
    }

    /**
     * Preprocessing:
     * handle operator redundancy and replacement
     * (aka usage as prefix for negative and or positive
     * numbers) for operators "-" and "+"
     *
     * a prefix '+' becomes 1 * and a prefix '-' becomes -1 *, or 1 / and -1 / after '/'
     */
    boolean operator = true;
    boolean multiplication = false;
    // The operator flag is true where a sign must be a prefix: at the start, and after +, -, *, /
    // or any opener. Numbers and ")" clear it. For example, [2, *, -, 3] becomes [2, *, -1, *, 3],
    // and a prefix "+" gives 1 * instead. After "/" the sign divides too, so [8, /, -, 2] becomes
    // [8, /, -1, /, 2]. The i++ steps onto the inserted "*" or "/", so the flag is updated from
    // that token.
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i).equals("-") || v.elementAt(i).equals("+")) {
        multiplication = true;
      }
      if (v.elementAt(i).equals("-") && operator) {
        v.removeElementAt(i);
        v.insertElementAt(i > 0 && v.elementAt(i - 1).equals("/") ? "/" : "*", i);
        v.insertElementAt(Decimal.parse("-1", 10), i);
        multiplication = true;
        i++;
      }
      else if (v.elementAt(i).equals("+") && operator) {
        v.removeElementAt(i);
        v.insertElementAt(i > 0 && v.elementAt(i - 1).equals("/") ? "/" : "*", i);
        v.insertElementAt(Decimal.parse("1", 10), i);
        multiplication = true;
        i++;
      }

      if (functionIndex(v.elementAt(i).toString()) == -1) {
        if (!v.elementAt(i).equals("*")
            && !v.elementAt(i).equals("/")) {
          if (!multiplication) {
            operator = false;
          }
          else {
            operator = true;
            multiplication = false;
          }
        }
        else {
          operator = true;
          multiplication = false;
        }
      }
      else {
        operator = true;
        multiplication = false;
      }

    }

    if (v.elementAt(0) instanceof Decimal
        && v.size() == 1) {
      return (Decimal) v.elementAt(0);
    }

    // A single token that is not a Decimal, such as a lone operator, is a syntax error.
    if (v.size() == 1) {
      throw SyntaxError;
    }
    else {
      Object returned = computeExpression(v).elementAt(0);
      // Reduction must leave a Decimal at index 0; anything else is reported as a syntax error.
      if (returned instanceof Decimal) {
        return (Decimal) returned;
      }
      else {
        throw SyntaxError;
      }
    }
  }

  /**
   * Operation Order:
   * 1- Parentheses
   * 2- Powers
   * 3- Multiplication and Division
   * 4- Addition and Subtraction
   * 5- Functions
   */
  public static Vector computeExpression(Vector v) throws Exception { // throws Exception in case of error
    Exception IllegalArg = new Exception("Illegal Arg.");
    int countParen = 0;
    for (int i = 0; i < v.size(); i++) {
      if (functionIndex(v.elementAt(i).toString()) != -1) {
        countParen++;
      }
    }
    if (v.elementAt(0).equals("(")
        && v.elementAt(v.size() - 1).equals(")") && countParen == 1) {
      v.removeElementAt(0);
      v.removeElementAt(v.size() - 1);
      countParen--;
    }
    boolean SkipParen = true;
    // When the whole vector is one call such as [sin(, x, )], the group stage is skipped. The call
    // is then applied by the switch at the end. Plain "(" is excluded because a lone "(" group was
    // already stripped above.
    if (functionIndex(v.elementAt(0).toString()) > 0
        && v.elementAt(v.size() - 1).equals(")") && countParen == 1) {
      SkipParen = false;
    }

    if (countParen > 0 && SkipParen) {

      int scanFn = 0;
      int endFn = 0;
      // The first ")" and the nearest opener before it form the innermost group, so nesting is
      // reduced inside out. For [sqrt(, sin(, 0, ), )], [sin(, 0, )] is computed first and
      // replaced by its value.
      scanFn = v.indexOf(")");
      int beginParen = 0;
      endFn = scanFn;
      beginParen = scanFn;
      while ((functionIndex(v.elementAt(beginParen).toString()) == -1) && beginParen > 0) {
        beginParen--;
      }
      if (beginParen == 0 && (functionIndex(v.elementAt(0).toString()) == -1)) {
        throw IllegalArg;
      }
      scanFn = beginParen;

      boolean groupsLeft = true;
      while (groupsLeft) {

        /*
         * replace the expression which extends between the pair of
         * parentheses with the value of the old expression
         */

        Vector v1 = new Vector();

        // The sub-vector runs from the opener through ")" inclusive, so the recursive call sees
        // exactly one call.
        for (int i = scanFn; i <= endFn; i++) {
          v1.addElement(v.elementAt(i));
        }
        v = replaceRange(v, scanFn, endFn, computeExpression(v1));
        groupsLeft = false;
        // Another group is reduced for as long as a ")" remains past index 0.
        if ((endFn = v.indexOf(")")) > 0) {
          scanFn = endFn;
          beginParen = scanFn;
          while ((functionIndex(v.elementAt(beginParen).toString()) == -1) && beginParen > 0) {
            beginParen--;
          }
          if (beginParen == 0 && (functionIndex(v.elementAt(0).toString()) == -1)) {
            throw IllegalArg;
          }
          scanFn = beginParen;
          groupsLeft = true;
        }
      }
    }
    /**
     * Power
     */
    int iPower = 0;
    // The leftmost "^" is taken first, so powers group left to right: 2^3^2 gives (2^3)^2 = 64. A
    // "^" at index 0 has no left operand and is left alone.
    while ( (iPower = v.indexOf("^")) > 0) {
      try {
        v = replaceRange(v, iPower - 1, iPower + 1,
                         Decimal.pow((Decimal) v.elementAt(iPower - 1), (Decimal) v.elementAt(iPower +
            1)));
      }
      catch (Exception e) { throw IllegalArg; }
    }

    /**
     * Multiplication and Division
     */
    int iMultiplication = v.indexOf("*");
    int iDivision = v.indexOf("/");
    // Whichever of "*" and "/" comes first is applied, so 8/2*2 gives 8, not 2. A non-Decimal
    // operand fails the cast and becomes Illegal Arg. A sign at index 0 has no left operand and is
    // left alone, as "^" is, while the other sign is still applied.
    while (iMultiplication > 0 || iDivision > 0) {
      //check whether there is still Multiplication or Division to be processed
      if (iMultiplication < iDivision && iMultiplication > 0 || iMultiplication > 0 && iDivision <= 0) {
        try {
          v = replaceRange(v, iMultiplication - 1, iMultiplication + 1,
                           ( (Decimal) v.elementAt(iMultiplication - 1)).multiply( (Decimal) v.elementAt(iMultiplication + 1)));
        }
        catch (Exception e) { throw IllegalArg; }
        iMultiplication = v.indexOf("*");
        iDivision = v.indexOf("/");
      }
      if (iDivision < iMultiplication && iDivision > 0 || iDivision > 0 && iMultiplication <= 0) {
        try {
          v = replaceRange(v, iDivision - 1, iDivision + 1,
                           ( (Decimal) v.elementAt(iDivision - 1)).divide( (Decimal) v.elementAt(iDivision + 1)));
        }
        catch (Exception e) { throw IllegalArg; }
        iMultiplication = v.indexOf("*");
        iDivision = v.indexOf("/");
      }
    }
    /**
     * Addition and Subtraction
     */
    int iAddition = v.indexOf("+");
    int iSubtraction = v.indexOf("-");
    // Same left-to-right rule as for * and /: 5-2+1 gives 4.
    while (iAddition > 0 || iSubtraction > 0) {
      //check whether there is still Addition or Subtraction to be processed
      if (iAddition < iSubtraction && iAddition > 0 || iAddition > 0 && iSubtraction < 0) {
        try {
          v = replaceRange(v, iAddition - 1, iAddition + 1,
                           ( (Decimal) v.elementAt(iAddition - 1)).add( (Decimal) v.elementAt(iAddition + 1)));
        }
        catch (Exception e) {
          throw IllegalArg;
        }
        iAddition = v.indexOf("+");
        iSubtraction = v.indexOf("-");
      }
      if (iSubtraction < iAddition && iSubtraction > 0 || iSubtraction > 0 && iAddition < 0) {
        try {
          v = replaceRange(v, iSubtraction - 1, iSubtraction + 1,
                           ( (Decimal) v.elementAt(iSubtraction - 1)).subtract( (Decimal) v.elementAt(iSubtraction +
              1)));
        }
        catch (Exception e) { throw IllegalArg; }
        iAddition = v.indexOf("+");
        iSubtraction = v.indexOf("-");
      }
    }

    // in degree mode the argument of sin, cos and tan is converted to radians
    if (angleMode == 2 && (functionIndex(v.elementAt(0).toString()) >= 2)
        && (functionIndex(v.elementAt(0).toString()) <= 4)) {
      Vector v1 = new Vector();
      v1.addElement(v.elementAt(1));
      v1.addElement("/");
      v1.addElement(new Decimal(180L));
      v1.addElement("*");
      v1.addElement(new Decimal(Decimal.PI));
      v.setElementAt(computeExpression(v1).elementAt(0), 1);
    }
    // Results of asin, acos and atan (indices 5 to 7) are turned back into r/PI*180 after the
    // switch. For example, asin(1) = PI/2 gives 90.
    boolean IsDegree = false;
    if (angleMode == 2) {
      if ( (functionIndex(v.elementAt(0).toString()) >= 5) && (functionIndex(v.elementAt(0).toString()) <= 7)) {
        IsDegree = true;
      }
    }
    try {
      // The result is inserted at index 0 because callers read only elementAt(0). With no function
      // at index 0, the vector is unchanged and element 0 is already the value.
      switch (functionIndex(v.elementAt(0).toString())) {
        case 0:
          v.insertElementAt(v.elementAt(1), 0);
          break;
        case 1:
          v.insertElementAt(Decimal.sqrt((Decimal) v.elementAt(1)), 0);
          break;
        case 2:
          v.insertElementAt(Decimal.sin((Decimal) v.elementAt(1)), 0);
          break;
        case 3:
          v.insertElementAt(Decimal.cos((Decimal) v.elementAt(1)), 0);
          break;
        case 4:
          v.insertElementAt(Decimal.tan((Decimal) v.elementAt(1)), 0);
          break;
        case 5:
          v.insertElementAt(Decimal.asin((Decimal) v.elementAt(1)), 0);
          break;
        case 6:
          v.insertElementAt(Decimal.acos((Decimal) v.elementAt(1)), 0);
          break;
        case 7:
          v.insertElementAt(Decimal.atan((Decimal) v.elementAt(1)), 0);
          break;
        case 8:
          v.insertElementAt(Decimal.log10((Decimal) v.elementAt(1)), 0);
          break;
        case 9:
          v.insertElementAt(Decimal.log((Decimal) v.elementAt(1)), 0);
          break;
      }
    }
    catch (Exception e) {
      throw IllegalArg;
    }
    // in degree mode the result of asin, acos and atan is converted to degrees
    if (IsDegree) {
      Vector v1 = new Vector();
      v1.addElement(v.elementAt(0));
      v1.addElement("/");
      v1.addElement(new Decimal(Decimal.PI));
      v1.addElement("*");
      v1.addElement(new Decimal(180L));
      v.setElementAt(computeExpression(v1).elementAt(0), 0);
    }

    // A NaN result from any function is reported as Illegal Arg.
    if (v.elementAt(0).toString().equals("NaN")) {
      throw IllegalArg;
    }
    return v;
  }

  /**
   * Puts the value at next, then removes next - prev elements at prev, which shifts the value down
   * to prev. For [2, *, 3, +, 1] with prev 0 and next 2, this gives [6, +, 1].
   */
  public static Vector replaceRange(Vector v, int prev, int next, Decimal Value) {
    v.setElementAt(Value, next);
    for (int i = prev; i < next; i++) {
      v.removeElementAt(prev);
    }
    return v;
  }

  public static Vector replaceRange(Vector v, int prev, int next, Vector Value) {
    v.setElementAt(Value.elementAt(0), next);
    for (int i = prev; i < next; i++) {
      v.removeElementAt(prev);
    }
    return v;
  }

  /**
   * The positions are relied on by index ranges in computeExpression: 0 is "(", 1 is sqrt, 2 to 4
   * are sin, cos and tan, 5 to 7 are their inverses, 8 is log and 9 is ln. Matching is exact,
   * including the "(".
   */
  public static int functionIndex(String s) {
    String[] fn = {"(", "sqrt(", "sin(", "cos(", "tan(", "asin(", "acos(", "atan(", "log(", "ln("};
    for (int i = 0; i < fn.length; i++) {

      if (s.compareTo(fn[i]) == 0) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Graph Display
   */

  public final void showGraph() {
    graphMode = true;
    graphCanvas = new GraphPlotCanvas(display);
    graphCanvas.addCommand(backCommand);
    graphCanvas.addCommand(rangeCommand);
    graphCanvas.setCommandListener(this);
    // Re-fetching restores display after pauseApp has set it to null.
    display = Display.getDisplay(this);
    display.setCurrent(graphCanvas);
  }

  /**
   * Reacts to a selected command.
   */
  public final void commandAction(Command c, Displayable s) {
    // Commands are matched by label, not by object. deleteCommand and rangeDeleteCommand share one
    // label and are told apart by the screen they were selected on. "Ok" serves the range editor,
    // the angle form and the info screen.
    String label = c.getLabel();
    if (label.equals(strings.getLabel(6))) {
      destroyApp(true);
    }
    if (label.equals(strings.getLabel(0))) {
      // Every Equals press uses up one evaluation, graph or not, and the count is stored at once.
      // Once the count is 0, this branch does nothing.
      if (storedCount > 0) {
        storedCount = storedCount - 1;
        saveCount(storedCount);
        history[historyIndex].removeElement("|");
        if (history[0].indexOf("X") != -1) {
          showGraph();
        }
        else {
          int i = 3;
          // Equals on an empty input re-runs the previous expression from slot 1.
          if (history[0].size() == 0 && history[1] != null) {
            String[] temp = new String[history[1].size()];
            history[1].copyInto(temp);
            for (int k = 0; k < temp.length; k++) {
              history[0].addElement(temp[k]);
            }
          }
          // Slots are shifted from 3 down to 0, so each one is copied before it is overwritten.
          // The oldest entry, in slot 4, is dropped, and results move in step. Contents are copied
          // element by element, so clearing history[0] later leaves slot 1 intact.
          while (i >= 0) {
            if (history[i] != null) {
              String[] temp = new String[history[i].size()];
              history[i].copyInto(temp);
              if (history[i + 1] == null) {
                history[i + 1] = new Vector();
              }
              history[i + 1].removeAllElements();
              for (int k = 0; k < temp.length; k++) {
                history[i + 1].addElement(temp[k]);
              }
              results[i + 1] = results[i];
            }
            i--;
          }
          try {
            // evaluate changes the vector it gets, since asVector makes no copy. history[0] is
            // cleared right after anyway. A failure stores the exception message as the result.
            results[0] = evaluate(asVector(history[0]), results[0]).toFixedString(6);
          }
          catch (Exception e) {
            results[0] = e.getMessage();
            System.out.println(results[0]);
          }
          history[0].removeAllElements();
          DisplayCanvas.expresionIndex = 0;
          DisplayCanvas.cursorPosition =
              history[historyIndex].size();
          inputCanvas.repaint();
        }
      }
    }

    // At or past the end, the cursor removes the last element. Inside the expression, it removes
    // the element before it. At 0, the element at index 1 is removed, and only if at least two
    // exist.
    if (label.equals(strings.getLabel(4))) {
      if (s == inputCanvas) {
        if (DisplayCanvas.cursorPosition != 0) {
          if (DisplayCanvas.cursorPosition >= history[historyIndex].size()) {
            history[historyIndex].removeElementAt(history[historyIndex].size() - 1);
            DisplayCanvas.cursorPosition = history[historyIndex].size();
          }
          else {
            history[historyIndex].removeElementAt(DisplayCanvas.cursorPosition - 1);
            DisplayCanvas.cursorPosition--;
          }
        }
        else if (history[historyIndex].size() > 1) {
          history[historyIndex].removeElementAt(DisplayCanvas.cursorPosition + 1);
        }
      }
      else {
        // On the range editor, delete drops the last character of the selected field.
        if (FieldEditorCanvas.values[FieldEditorCanvas.selectedIndex].length() > 0) {
          FieldEditorCanvas.values[FieldEditorCanvas.selectedIndex] =
              FieldEditorCanvas.values[FieldEditorCanvas.selectedIndex].
              substring(0,
                        FieldEditorCanvas.values[FieldEditorCanvas.selectedIndex].length() - 1);
        }
      }
      inputCanvas.repaint();
    }

    // Trace starts at xMin, and the trace command stays hidden until Back ends the tracing.
    if (label.equals(strings.getLabel(5))) {
      GraphPlotCanvas.inspecting = true;
      GraphPlotCanvas.refreshNeeded = true;
      GraphPlotCanvas.currentX = new Decimal(xMin);
      GraphPlotCanvas.prevY = -1;
      GraphPlotCanvas.currentY = -1;
      graphCanvas.removeCommand(traceCommand);
    }
    // Back first leaves trace mode, and only a second Back returns to the input canvas.
    if (label.equals(strings.getLabel(2))) {
      if (GraphPlotCanvas.inspecting) {
        GraphPlotCanvas.inspecting = false;
        GraphPlotCanvas.cursorColumn = -1;
        graphCanvas.addCommand(traceCommand);
      }
      else {
        display = Display.getDisplay(this);
        graphMode = false;
        display.setCurrent(inputCanvas);
      }
    }
    if (label.equals(strings.getLabel(3))) {
      Displayable f = new FieldEditorCanvas(display);
      FieldEditorCanvas.setValues(xMin.toString(), xMax.toString(),
                                  yMax.negate().toString(), yMin.negate().toString());
      f.addCommand(okCommand);
      f.addCommand(rangeDeleteCommand);
      f.setCommandListener(this);
      display.setCurrent(f);
    }

    // graphMode tells the range editor apart from the angle form and the info screen.
    if (label.equals("Ok")) {
      if (graphMode) {
        // Ranges are rejected while any field is empty or ends in "-" or "E". They are also
        // rejected when values[0] <= values[1] or -values[3] <= -values[2], since an empty range
        // has no step to plot by. On rejection the editor stays shown.
        if (FieldEditorCanvas.values[0].length() <= 0
            || FieldEditorCanvas.values[1].length() <= 0
            || FieldEditorCanvas.values[2].length() <= 0
            || FieldEditorCanvas.values[3].length() <= 0) {
          return;
        }
        if (FieldEditorCanvas.values[0].endsWith("-")
            || FieldEditorCanvas.values[1].endsWith("-")
            || FieldEditorCanvas.values[2].endsWith("-")
            || FieldEditorCanvas.values[3].endsWith("-")) {
          return;
        }
        if (FieldEditorCanvas.values[0].endsWith("E")
            || FieldEditorCanvas.values[1].endsWith("E")
            || FieldEditorCanvas.values[2].endsWith("E")
            || FieldEditorCanvas.values[3].endsWith("E")) {
          return;
        }
        if (!new Decimal(FieldEditorCanvas.values[3]).negate().
            isGreater(
                new Decimal(FieldEditorCanvas.values[2]).negate())) {
          return;
        }
        if (!new Decimal(FieldEditorCanvas.values[0]).
            isGreater(
                new Decimal(FieldEditorCanvas.values[1]))) {
          return;
        }
        xMax = new Decimal(FieldEditorCanvas.values[0]);
        xMin = new Decimal(FieldEditorCanvas.values[1]);
        yMax = new Decimal(FieldEditorCanvas.values[3]).negate();
        yMin = new Decimal(FieldEditorCanvas.values[2]).negate();

        // A new range ends any tracing, as Back does, so the new canvas plots.
        GraphPlotCanvas.inspecting = false;
        graphCanvas = new GraphPlotCanvas(display);
        graphCanvas.addCommand(backCommand);
        graphCanvas.addCommand(rangeCommand);
        graphCanvas.setCommandListener(this);
        display = Display.getDisplay(this);
        display.setCurrent(graphCanvas);
      }
      else {
        try {
          // angleChoice is null until the angle form has been shown once, as when Ok comes from
          // the info screen. The mode is then left unchanged.
          angleMode = angleChoice.getSelectedIndex() + 1;
        }
        catch (NullPointerException e) {
        }
        display = Display.getDisplay(this);
        display.setCurrent(inputCanvas);
      }
    }

    if (label.equals(strings.getLabel(1))) {
      showAngleForm();
    }
    if (label.equals("Info")) {
      showInfo();
    }
  }

  public final void showAngleForm() {
    angleForm = new Form("Angle");
    angleChoice = new ChoiceGroup("Angle:", ChoiceGroup.EXCLUSIVE);
    angleChoice.append("Rad", null);
    angleChoice.append("Deg", null);
    // Choice index 0 is Rad and index 1 is Deg, matching angleMode 1 and 2.
    angleChoice.setSelectedIndex(angleMode - 1, true);
    angleForm.append(angleChoice);
    angleForm.addCommand(okCommand);
    angleForm.setCommandListener(this);
    display.setCurrent(angleForm);
  }

  public final void showInfo() {
    Displayable helpCanvas = new HelpCanvas();
    helpCanvas.addCommand(okCommand);
    helpCanvas.setCommandListener(this);
    display.setCurrent(helpCanvas);
  }

}
