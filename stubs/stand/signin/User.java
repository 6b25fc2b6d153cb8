// Stand-in for the social network's user object (a Facebook-style SDK's signed-in user): the id and
// the first and last name the network answers for the user signed in through SignIn.
package stand.signin;

public class User
{
    private final String id;
    private final String firstName;
    private final String lastName;

    public User(String id, String firstName, String lastName)
    {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getId()
    {
        return id;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }
}
