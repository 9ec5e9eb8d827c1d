/*
 * Mutable username and password pair with no validation; both values come from the constructor and
 * each can be replaced through its setter.
 */
package unnamed;

public class Credentials
{
    private String username;
    private String password;

    public Credentials(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    public String getUsername()
    {
        return this.username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
