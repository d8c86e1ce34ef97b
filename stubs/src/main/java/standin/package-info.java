/** Stand-ins for Oracle's outside code and database; see README.md. */
package standin;
