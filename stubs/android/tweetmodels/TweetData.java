// Stand-in for Twitter Kit's tweet model: the tweet's author, by screen name. Tweets can't be
// loaded in this build.
package tweetmodels;

public class TweetData {
    public static class Author {
        public String screenName;
    }

    public Author author = new Author();
}
