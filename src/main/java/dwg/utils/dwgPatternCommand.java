package dwg.utils;

/**
 * A marker interface to tag classes that are "Commands" in the sense of the
 * command pattern.
 */
public interface dwgPatternCommand {

}
