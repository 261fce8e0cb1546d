package dwg.utils;

/**
 * A marker interface to tag classes that follow the template method pattern,
 * where a parent class defines the operations skeleton for its subclasses.
 */
public interface dwgPatternTemplate {
}
