{"menu": [{"str": "Synonyms", "url": "syn_test.js"}, {"str": "Antonyms", "url": "ant_test.js"}]}
