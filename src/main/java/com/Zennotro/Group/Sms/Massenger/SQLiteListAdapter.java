package com.Zennotro.Group.Sms.Massenger;

/**
 * Named only as the type of the screens' unused ListAdapter fields.
 */
public class SQLiteListAdapter {
}
