/*
 * Signals that no advert could be fetched; it carries no message or data.
 */
package dwg.adverts;

public class dwgAdvertException extends Exception
{
}
