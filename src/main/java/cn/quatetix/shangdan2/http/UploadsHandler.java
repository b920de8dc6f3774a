/*
 * Declares an empty class with no fields or methods yet.
 */
package cn.quatetix.shangdan2.http;

public class UploadsHandler {

}
