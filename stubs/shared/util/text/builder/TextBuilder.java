// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that activity/ActivityRecognitionRecordsCreator, activity/ActivityRecognitionResultCreator, activity/DetectedActivity and 2 more use.
package shared.util.text.builder;

public class TextBuilder {
  public static String buildMessage(int a, String b, int c) { return null; }
  public static int capacityFor(String a, int b) { return 0; }
  public static void appendFields(StringBuilder a, String b, String c, String d, int e) {}
}
